/*
 * Draws a route's points on a GoogleMap as a polyline and animates the camera to fit them. Both
 * extensions read the same point list in order, and they share no state.
 */
package br.com.milefen.insporte.extension

import br.com.milefen.insporte.bean.route.RouteModel

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.PolylineOptions

fun GoogleMap.drawBusRoute(color: Int, width: Float, route: RouteModel.Route) {

    PolylineOptions().apply {
        width(width)
        color(color)
        route.points.forEach {
            add(LatLng(it.lat, it.lng))
        }
    }.also {
        // The polyline is added only after width, color and every point are set.
        this.addPolyline(it)
    }
}

fun GoogleMap.zoomOnRoute(route: RouteModel.Route) {
    LatLngBounds.Builder().apply {
        route.points.forEach {
            include(LatLng(it.lat, it.lng))
        }
    }.let {
        // The 50 is pixel padding around the bounds, and build() throws if the route has no
        // points.
        this.animateCamera(CameraUpdateFactory.newLatLngBounds(it.build(), 50))
    }
}
