/*
 * Timetable cell that carries only a type, and binding leaves the holder's view untouched.
 */
package br.com.milefen.insporte.viewcontroller.timetable.cell

import android.view.View

class ShadowCell(val type: Int) : BaseCell(type) {

    override fun onBindViewHolder(holder: android.support.v7.widget.RecyclerView.ViewHolder) {}

    class ViewHolder(view: View): android.support.v7.widget.RecyclerView.ViewHolder(view)

}
