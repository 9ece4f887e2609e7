/*
 * Groups serializable value types for a line's stops: each Stop carries an id, name, description
 * and a latitude/longitude Point.
 */
package br.com.milefen.insporte.bean.lineStops

import java.io.Serializable

object LineStopsModel {

    data class Point(val lat: Double, val lng: Double) : Serializable

    data class Stop(val stopId: Int,
                    val name: String,
                    val description: String,
                    val coords: Point) : Serializable {
    }
}
