/*
 * Holds nullable stop, line and point records; validate checks required fields, and
 * convertToAppBean then copies them into non-null app beans, throwing on any null it meets.
 */
package br.com.milefen.insporte.integration.bean.stops

object StopModel {
    data class Point(val lat: Double?, val lng: Double?) {
        fun validate() = (lat != null) && (lng != null)

        fun convertToAppBean(): br.com.milefen.insporte.bean.stops.StopModel.Point = br.com.milefen.insporte.bean.stops.StopModel.Point(lat!!, lng!!)
    }

    data class Line(val line: String?, val dir: Int?) {
        fun validate() = (line != null) && (dir != null)

        fun convertToAppBean(): br.com.milefen.insporte.bean.stops.StopModel.Line = br.com.milefen.insporte.bean.stops.StopModel.Line(line!!, dir!!, null)
    }

    data class Stop(val stopId: Int?,
                    val name: String?,
                    val description: String?,
                    val coords: StopModel.Point?,
                    val lines: List<Line>?) {
        /**
         * Lines are not checked here, so a null or invalid line never fails a stop.
         */
        fun validate() = (stopId != null) && (name != null) && (description != null) && (coords != null) && coords.validate()

        /**
         * Drops invalid lines and turns a null list into an empty one; e.g. lines [valid, dir
         * null] give one app line.
         */
        fun convertToAppBean(): br.com.milefen.insporte.bean.stops.StopModel.Stop = br.com.milefen.insporte.bean.stops.StopModel.Stop(
                stopId!!, name!!, description!!, coords!!.convertToAppBean(),
                lines?.filter { line -> line.validate() }?.map { line -> line.convertToAppBean() }
                        ?: emptyList())
    }
}
