/*
 * Shows bus lines in a RecyclerView, with each row holding a line number, a name, a colour swatch
 * and a favourite toggle. Tapping a row opens LineMapActivity with the line and its colour.
 * Tapping the toggle adds or removes a FavoriteLine record in the default Realm. It also changes
 * the BusLine's favorite flag, and its colour when added, directly on the object in the list, so
 * later binds show the new state.
 */
package br.com.milefen.insporte.viewcontroller.stop

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import br.com.milefen.insporte.R
import br.com.milefen.insporte.bean.lines.LineModel
import br.com.milefen.insporte.database.favorite.FavoriteLine
import br.com.milefen.insporte.database.favorite.save
import br.com.milefen.insporte.extension.getDistinctMaterialColor
import br.com.milefen.insporte.viewcontroller.lines.map.LineMapActivity

import com.gmarques.customfontviews.widgets.TextView

import io.realm.Realm

import org.jetbrains.anko.onClick
import org.jetbrains.anko.startActivity

class LinesAdapter(private val lines: List<LineModel.BusLine>) : RecyclerView.Adapter<LinesAdapter.BusLineItemViewHolder>() {

    override fun onBindViewHolder(holder: BusLineItemViewHolder, position: Int) {
        val busLine = lines[position]

        holder.lineNumber.text = busLine.fullLetreiro()
        holder.lineName.text = busLine.name()
        // The line captured at bind time is sent, so a recycled holder gets a fresh listener on
        // every bind.
        holder.itemView.onClick { openMapActivity(it!!.context, busLine) }
        holder.toggle.onClick { toggleFavorite(busLine, holder.toggle) }
        setToggleIcon(holder.toggle, busLine)
        (holder.lineColor.background?.mutate() as? GradientDrawable)?.setColor(busLine.lineColor)
    }

    /**
     * The glyph depends only on the favorite flag, so it must be set again after any change to
     * that flag.
     */
    private fun setToggleIcon(tv: TextView, busLine: LineModel.BusLine) {
        tv.text = if (busLine.favorite) "\uf014" else "\uf067"
    }

    private fun openMapActivity(context: Context, busLine: LineModel.BusLine) {
        context.startActivity<LineMapActivity>(
                LineMapActivity.BUS_LINE_EXTRA to busLine,
                LineMapActivity.BUS_COLOR_EXTRA to busLine.lineColor
        )
    }

    /**
     * The flag flips inside each branch, so the icon update that follows shows the new state.
     */
    private fun toggleFavorite(busLine: LineModel.BusLine, tv: TextView) {
        if (busLine.favorite) {
            deleteFavorite(busLine)
        } else {
            addToFavorites(tv.context, busLine)
        }
        setToggleIcon(tv, busLine)
    }

    private fun deleteFavorite(busLine: LineModel.BusLine) {
        removeFromDatabase(busLine)
        busLine.favorite = false
        // After a removal the whole list is rebound, and every swatch and toggle is refreshed.
        notifyDataSetChanged()
    }

    private fun removeFromDatabase(busLine: LineModel.BusLine) {
        val realm = Realm.getDefaultInstance()
        // If no favourite matches codigoLinha, nothing is deleted, but the transaction is still
        // committed and the Realm closed.
        realm.beginTransaction()

        val line = realm.where(FavoriteLine::class.java).equalTo("codigoLinha", busLine.codigoLinha).findFirst()
        line?.deleteFromRealm()
        realm.commitTransaction()
        realm.close()
    }

    private fun addToFavorites(context: Context, busLine: LineModel.BusLine) {
        // The colour is picked before saving, so the used list holds only colours that were
        // already stored.
        val color = getDistinctMaterialColor(context, getUsedColors())
        FavoriteLine(busLine, color).save()
        busLine.lineColor = color
        busLine.favorite = true
    }

    private fun getUsedColors(): List<Int> {
        // The use block closes the Realm after the colours are copied into a plain list.
        return Realm.getDefaultInstance().use { realm ->
            realm.where(FavoriteLine::class.java)
                    .findAll()
                    .map { it.lineColor }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BusLineItemViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.favorite_list_item, parent, false)
        return BusLineItemViewHolder(view)
    }

    override fun getItemCount(): Int {
        return lines.size
    }

    class BusLineItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val lineColor: View = view.findViewById(R.id.lineColor)
        val lineNumber: TextView = view.findViewById(R.id.lineNumber) as TextView
        val lineName: TextView = view.findViewById(R.id.lineName) as TextView
        /**
         * The toggle view is looked up under the delete id.
         */
        val toggle: TextView = view.findViewById(R.id.delete) as TextView
    }
}
