/*
 * Whatever view is clicked, onClick only calls MapActivity.refresh().
 */
package br.com.milefen.insporte.viewcontroller.map

import android.view.View

internal class MapActivityRouteRetryListener(private val activity: MapActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.refresh()
    }
}
