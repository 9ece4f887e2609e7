/*
 * Shows a block of HTML-formatted text on a given background color; the cell itself can be
 * serialized.
 */
package br.com.milefen.insporte.viewcontroller.questionnaire.cell

import android.support.v7.widget.RecyclerView
import android.text.Html
import android.view.View

import br.com.milefen.insporte.R

import com.gmarques.customfontviews.widgets.TextView

import java.io.Serializable

import org.jetbrains.anko.backgroundColor

class TextCell(val text: String, val background: Int, val type: Int) : BaseCell(type), Serializable {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val text = view.findViewById(R.id.text) as TextView
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder) {
        with(holder as ViewHolder) {
            // Html.fromHtml turns the markup into styled text, so tags render in the holder's view
            // instead of showing literally.
            text.text = Html.fromHtml(this@TextCell.text)
            itemView.backgroundColor = background
        }
    }
}
