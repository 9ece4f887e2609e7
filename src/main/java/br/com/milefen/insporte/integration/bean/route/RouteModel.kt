/*
 * Models a route as an ordered list of points plus a route number, for conversion into app beans.
 */
package br.com.milefen.insporte.integration.bean.route

object RouteModel {
    data class Route(val points: List<Point>, val routeNumber: String) {
        /**
         * Builds one app point per point, keeping list order and the route number unchanged.
         */
        fun convertToAppBean(): br.com.milefen.insporte.bean.route.RouteModel.Route =
                br.com.milefen.insporte.bean.route.RouteModel.Route(
                        points.map { br.com.milefen.insporte.bean.route.RouteModel.Point(it.lat, it.lng) },
                        routeNumber)
    }

    data class Point(val lat: Double, val lng: Double)
}
