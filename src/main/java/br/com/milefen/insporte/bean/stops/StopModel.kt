/*
 * Serializable models of a bus stop: its coordinates, the lines that serve it, and a list of bus
 * lines that starts empty and can be filled later.
 */
package br.com.milefen.insporte.bean.stops

import br.com.milefen.insporte.bean.lines.LineModel
import java.io.Serializable

object StopModel {

    data class Point(val lat: Double,
                     val lng: Double) : Serializable

    data class Line(val line: String,
                    val dir: Int,
                    var color: Int?) : Serializable {

        fun routeCode() = "$line-$dir"
        // SPTrans numbers the direction one lower
        fun sptransRouteCode() = "$line-${dir-1}"
    }

    /**
     * sptransLines defaults to a new mutable list on each construction, so stops never share one
     * list.
     */
    data class Stop(val stopId: Int,
                    val name: String,
                    val description: String,
                    val coords: Point,
                    val lines: List<Line>,
                    val sptransLines: MutableList<LineModel.BusLine> = mutableListOf()) : Serializable

}
