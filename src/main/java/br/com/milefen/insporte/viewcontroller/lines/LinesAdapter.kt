/*
 * A RecyclerView adapter that lists bus lines, opens a line's map when its row is tapped, and lets
 * each row's toggle add or remove the line from the Realm-stored favorites. Each BusLine's
 * favorite flag and lineColor are kept in step with the stored FavoriteLine records: addLines
 * copies them from Realm, and the toggle actions update both Realm and the in-memory BusLine.
 */
package br.com.milefen.insporte.viewcontroller.lines

import android.content.Context
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import br.com.milefen.insporte.R
import br.com.milefen.insporte.bean.lines.LineModel.BusLine
import br.com.milefen.insporte.database.favorite.FavoriteLine
import br.com.milefen.insporte.database.favorite.save
import br.com.milefen.insporte.extension.getDistinctMaterialColor
import br.com.milefen.insporte.viewcontroller.lines.map.LineMapActivity

import com.gmarques.customfontviews.widgets.TextView

import io.realm.Realm

import org.jetbrains.anko.onClick
import org.jetbrains.anko.startActivity

class LinesAdapter(var lines: List<BusLine>) : RecyclerView.Adapter<LinesAdapter.LineViewHolder>() {

    override fun onBindViewHolder(holder: LineViewHolder, position: Int) {
        val busLine = lines[position]

        holder.lineNumber.text = busLine.fullLetreiro()
        holder.lineName.text = busLine.name()
        // Both click listeners are set again on every bind, because recycled holders would
        // otherwise still act on the line bound to them before.
        holder.itemView.onClick {
            openMapActivity(it!!.context, busLine)
        }

        holder.toggle.onClick {
            toggleFavorite(busLine, holder.toggle)
        }
        setToggleIcon(holder.toggle, busLine)
    }

    private fun setToggleIcon(tv: TextView, busLine: BusLine) {
        // The glyph is chosen from the favorite flag alone, so it must be set again after each
        // toggle.
        tv.text = if (busLine.favorite) "\uf014" else "\uf067"
    }

    private fun openMapActivity(context: Context, busLine: BusLine) {
        // A lineColor of 0 counts as unset, so the map gets the default line color resource
        // instead.
        context.startActivity<LineMapActivity>(
                LineMapActivity.BUS_LINE_EXTRA to busLine,
                LineMapActivity.BUS_COLOR_EXTRA to if (busLine.lineColor != 0) busLine.lineColor else ContextCompat.getColor(context, R.color.default_line_color)
        )
    }

    private fun toggleFavorite(busLine: BusLine, tv: TextView) {
        if (busLine.favorite)
            removeFromFavorites(busLine)
        else
            addToFavorites(tv.context, busLine)

        setToggleIcon(tv, busLine)
    }

    private fun addToFavorites(context: Context, busLine: BusLine) {
        // The colors of all saved favorites are read before this line is saved and passed to the
        // color helper.
        val color = getDistinctMaterialColor(context, getUsedColors())
        FavoriteLine(busLine, color).save()
        busLine.lineColor = color
        busLine.favorite = true
    }

    /**
     * use closes the Realm once the colors are mapped into a plain list, so the result stays
     * usable afterwards.
     */
    private fun getUsedColors() = Realm.getDefaultInstance().use { realm -> realm.where(FavoriteLine::class.java).findAll().map { it.lineColor } }

    private fun removeFromFavorites(busLine: BusLine) {
        val realm = Realm.getDefaultInstance()
        realm.beginTransaction()
        // If no stored record has this codigoLinha, nothing is deleted, but the favorite flag is
        // still cleared below.
        realm.where(FavoriteLine::class.java)
                .equalTo("codigoLinha", busLine.codigoLinha)
                .findFirst()
                ?.deleteFromRealm()
        realm.commitTransaction()
        realm.close()
        busLine.favorite = false
    }

    override fun getItemCount() = lines.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LineViewHolder {
        return LineViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.line_list_item, parent, false))
    }

    fun addLines(lines: List<BusLine>) {
        val realm = Realm.getDefaultInstance()
        // Each stored favorite is matched to an incoming line by codigoLinha. Lines with no match
        // keep whatever flag and color they already had.
        realm.where(FavoriteLine::class.java).findAll().forEach {
            val line = lines.firstOrNull { fl -> fl.codigoLinha == it.codigoLinha }
            line?.favorite = true
            line?.lineColor = it.lineColor
        }
        realm.close()
        this.lines = lines
        // This reports the whole new list as inserted starting at position 0.
        notifyItemRangeInserted(0, lines.size)
    }

    class LineViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val lineNumber = itemView.findViewById(R.id.lineNumber) as TextView
        val lineName = itemView.findViewById(R.id.lineName) as TextView
        val toggle = itemView.findViewById(R.id.toggle) as TextView
    }
}
