/*
 * A list item with no data: binding does nothing and its holder only wraps the inflated view.
 */
package br.com.milefen.insporte.viewcontroller.questionnaire.cell

import android.support.v7.widget.RecyclerView
import android.view.View

class ShadowCell(val type: Int) : BaseCell(type) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder) {
        // NOOP
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
