package br.com.milefen.insporte.viewcontroller.map

import android.view.View

internal object MapActivityGetRoutePathClosure2x1 : View.OnClickListener {
    override fun onClick(v: View?) {
    }
}
