/*
 * Timetable cell that renders HTML-formatted text and paints its whole row with a background
 * colour; it also implements Serializable.
 */
package br.com.milefen.insporte.viewcontroller.timetable.cell

import android.text.Html
import android.view.View
import br.com.milefen.insporte.R
import com.gmarques.customfontviews.widgets.TextView
import org.jetbrains.anko.backgroundColor
import java.io.Serializable

class TimeCell(val text : String, val background: Int, val type: Int) : BaseCell(type), Serializable {

    override fun onBindViewHolder(holder: android.support.v7.widget.RecyclerView.ViewHolder) {
        (holder as ViewHolder).text.text = Html.fromHtml(text)
        // background is used as a colour value, not a resource id, so a resource id here would
        // paint an arbitrary colour.
        holder.itemView.backgroundColor = background
    }

    class ViewHolder(view: View): android.support.v7.widget.RecyclerView.ViewHolder(view) {
        val text: TextView = view.findViewById(R.id.text) as TextView
    }
}
