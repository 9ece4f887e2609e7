/*
 * Shows a question with a checkbox and keeps its checked state in the cell, so the box is restored
 * whenever a view is bound to it.
 */
package br.com.milefen.insporte.viewcontroller.questionnaire.cell

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.CheckBox
import android.widget.TextView

import br.com.milefen.insporte.R

import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.onCheckedChange

class YNQuestionCell(val id: Int, val categoryId: Int, val text: String, val background: Int, val type: Int) : BaseCell(type) {

    var checked: Boolean = false

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder) {
        with(holder as YNViewHolder) {
            text.text = this@YNQuestionCell.text
            // The listener is replaced before isChecked is set, so a recycled box's old listener
            // cannot write this state into the cell bound before.
            checkBox.onCheckedChange { checkBox, isChecked ->
                checked = isChecked
            }
            checkBox.isChecked = checked
            itemView.backgroundColor = background
        }
    }

    class YNViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val text = view.findViewById(R.id.text) as TextView
        val checkBox = view.findViewById(R.id.checkbox) as CheckBox
    }
}
