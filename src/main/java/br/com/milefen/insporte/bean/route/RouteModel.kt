package br.com.milefen.insporte.bean.route

import java.io.Serializable

/**
 * Contains the route models.
 */
object RouteModel {

    /**
     * A model that represents a point on the map (LatLng pair).
     */
    data class Point(val lat: Double,
                     val lng: Double) : Serializable

    /**
     * A model that represents a route on the map, it is composed by a list of points on the map.
     */
    data class Route(val points: List<Point>,
                     val routeNumber: String) : Serializable
}
