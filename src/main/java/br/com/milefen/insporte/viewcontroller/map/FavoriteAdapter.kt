/*
 * Shows a user's favorite bus lines in a RecyclerView, one row each with line number, name and a
 * color swatch. Tapping a row opens the line map and tapping delete removes the favorite. Deletion
 * clears the stored Realm record first, then the in-memory list entry, then refreshes the whole
 * list. An empty list gets one placeholder row of a separate view type, so getItemCount and
 * getItemViewType must agree on the size-zero test.
 */
package br.com.milefen.insporte.viewcontroller.map

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import br.com.milefen.insporte.R
import br.com.milefen.insporte.bean.lines.LineModel
import br.com.milefen.insporte.database.favorite.FavoriteLine
import br.com.milefen.insporte.viewcontroller.lines.map.LineMapActivity
import com.gmarques.customfontviews.widgets.TextView
import io.realm.Realm
import org.jetbrains.anko.onClick
import org.jetbrains.anko.startActivity

class FavoriteAdapter(private var lines: MutableList<LineModel.BusLine>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Placeholder holders carry no data, so nothing is bound for them.
        if (holder is FavoriteItemViewHolder) {
            val busLine: LineModel.BusLine = lines[position]

            holder.lineNumber.text = busLine.fullLetreiro()
            holder.lineName.text = busLine.name()
            holder.itemView.onClick {
                openMapActivity(it?.context!!, busLine)
            }

            holder.delete.onClick {
                // The position captured at bind time is the index that deleteFavorite removes.
                deleteFavorite(position)
            }

            // mutate() keeps the color change on this row's drawable instead of the one shared
            // with other rows; a non-gradient background leaves the swatch uncolored.
            val gradientDrawable = holder.lineColor.background?.mutate() as? GradientDrawable
            if (gradientDrawable != null) {
                gradientDrawable.setColor(busLine.lineColor)
            }
        }
    }

    private fun openMapActivity(context: Context, busLine : LineModel.BusLine) {
        context.startActivity<LineMapActivity>(
                LineMapActivity.BUS_LINE_EXTRA to busLine,
                LineMapActivity.BUS_COLOR_EXTRA to busLine.lineColor)
    }

    private fun deleteFavorite(position: Int) {
        // The line must be read before removeAt, since the database lookup needs its codigoLinha.
        removeFromDatabase(lines[position])
        lines.removeAt(position)
        // A full refresh is needed because removing the last line switches the adapter to a single
        // placeholder row of another type.
        notifyDataSetChanged()
    }

    private fun removeFromDatabase(busLine: LineModel.BusLine) {
        val realm = Realm.getDefaultInstance()
        realm.beginTransaction()

        // Only the first match is deleted, and when none matches the transaction still commits
        // with no change.
        realm
                .where(FavoriteLine::class.java)
                .equalTo("codigoLinha", busLine.codigoLinha)
                .findFirst()?.deleteFromRealm()

        realm.commitTransaction()
        realm.close()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder: RecyclerView.ViewHolder
        // Any type other than FAVORITE_TYPE inflates the placeholder layout.
        if (viewType == FAVORITE_TYPE) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.favorite_list_item, parent, false)
            viewHolder = FavoriteItemViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.favorite_empty_list_item, parent, false)
            viewHolder = EmptyViewHolder(view)
        }
        return viewHolder
    }

    // An empty list still shows a single placeholder row
    override fun getItemCount(): Int {
        if (lines.size == 0)  {
            return 1
        }
        return lines.size
    }

    /**
     * For example, with no lines position 0 is EMPTY_TYPE, while with three lines positions 0 to 2
     * are all FAVORITE_TYPE.
     */
    override fun getItemViewType(position: Int): Int {
        return if (lines.size == 0) {
            EMPTY_TYPE
        } else {
            FAVORITE_TYPE
        }
    }

    class FavoriteItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val lineColor : View = view.findViewById(R.id.lineColor)
        val lineNumber : TextView = view.findViewById(R.id.lineNumber) as TextView
        val lineName : TextView = view.findViewById(R.id.lineName) as TextView
        val delete : TextView = view.findViewById(R.id.delete) as TextView
    }

    class EmptyViewHolder(view: View) : RecyclerView.ViewHolder(view)

    companion object {
        val EMPTY_TYPE : Int = 0
        var FAVORITE_TYPE: Int = 1
            private set
    }
}
