/*
 * Shows a title string; binding only copies it into the holder's title view, which is looked up
 * once when the holder is created.
 */
package br.com.milefen.insporte.viewcontroller.questionnaire.cell

import android.support.v7.widget.RecyclerView
import android.view.View

import br.com.milefen.insporte.R

import com.gmarques.customfontviews.widgets.TextView

class TitleCell(val title: String, val type: Int) : BaseCell(type) {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title = view.findViewById(R.id.title) as TextView
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder) {
        with(holder as ViewHolder) {
            title.text = this@TitleCell.title
        }
    }
}
