/*
 * Holds a named station with its line name and coordinates.
 */
package br.com.milefen.insporte.bean.lines

data class TrainStation(
    val name: String,
    val lineName: String,
    val lat: Double,
    val lng: Double
)
