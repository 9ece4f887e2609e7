package br.com.milefen.insporte.viewcontroller.questionnaire.cell

import android.support.v7.widget.RecyclerView

import java.io.Serializable

/**
 * Serializable, because QuestionsAdapter keeps its list of cells in the saved-state Bundle.
 */
abstract class BaseCell(val cellType: Int) : Serializable {

    abstract fun onBindViewHolder(holder: RecyclerView.ViewHolder)
}
