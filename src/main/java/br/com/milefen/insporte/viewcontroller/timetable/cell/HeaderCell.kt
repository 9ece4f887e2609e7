/*
 * Timetable cell showing a fixed title; binding casts the holder to the nested ViewHolder and
 * writes the title into its R.id.title text view.
 */
package br.com.milefen.insporte.viewcontroller.timetable.cell

import android.view.View
import br.com.milefen.insporte.R
import com.gmarques.customfontviews.widgets.TextView

class HeaderCell(val title: String, val type: Int) : BaseCell(type) {

    /**
     * Only this class's ViewHolder may be passed here, because any other holder makes the cast
     * throw ClassCastException.
     */
    override fun onBindViewHolder(holder: android.support.v7.widget.RecyclerView.ViewHolder) {
        (holder as ViewHolder).title.text = title
    }

    class ViewHolder(view: View): android.support.v7.widget.RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.title) as TextView
    }

}
