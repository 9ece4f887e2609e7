/*
 * Shows a question with five tappable stars and keeps the chosen grade, from 1 to 5, in the cell
 * so it outlives view recycling. Binding sets the text, background and star click handlers, and
 * each tap goes through updateGrade, which stores the new grade and redraws the stars.
 */
package br.com.milefen.insporte.viewcontroller.questionnaire.cell

import android.graphics.Color
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView

import br.com.milefen.insporte.R

import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.onClick
import org.jetbrains.anko.textColor

class GradeQuestionCell(val id: Int, val categoryId: Int, val text: String, val background: Int, val type: Int) : BaseCell(type) {

    // -1 means no grade selected
    var grade = -1

    /**
     * With grade 3, stars at index 0, 1 and 2 get the second glyph because 3 > index, while stars
     * 3 and 4 keep the first.
     */
    private fun drawStars(holder: GradeViewHolder) {
        if (grade == -1) {
            holder.stars.forEach { star ->
                star.text = "\ue83a"
                star.textColor = Color.parseColor("#999999")
            }
        } else {
            holder.stars.forEachIndexed { index, view ->
                view.textColor = Color.parseColor("#FFDF00")
                view.text = if (grade > index) "\ue838" else "\ue83a"
            }
        }
    }

    // Tapping the current grade again clears it
    private fun updateGrade(holder: GradeViewHolder, grade: Int) {
        this.grade = if (grade == this.grade) -1 else grade
        drawStars(holder)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder) {
        with(holder as GradeViewHolder) {
            text.text = this@GradeQuestionCell.text
            itemView.backgroundColor = background
            // Handlers are set again on every bind so a recycled holder's stars update this cell,
            // not the one bound before.
            stars.forEachIndexed { index, view -> view.onClick { updateGrade(this, index + 1) } }
            drawStars(holder)
        }
    }

    class GradeViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val text = view.findViewById(R.id.text) as TextView

        var stars = arrayListOf(
                view.findViewById(R.id.star1) as TextView,
                view.findViewById(R.id.star2) as TextView,
                view.findViewById(R.id.star3) as TextView,
                view.findViewById(R.id.star4) as TextView,
                view.findViewById(R.id.star5) as TextView
        )
    }
}
