/*
 * Base for timetable cells that carry a cellType and bind themselves into a given
 * RecyclerView.ViewHolder.
 */
package br.com.milefen.insporte.viewcontroller.timetable.cell

import android.support.v7.widget.RecyclerView

abstract class BaseCell(val cellType: Int) {

    abstract fun onBindViewHolder(holder: RecyclerView.ViewHolder)
}
