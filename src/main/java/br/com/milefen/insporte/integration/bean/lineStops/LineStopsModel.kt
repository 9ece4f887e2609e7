/*
 * Holds nullable copies of stop data that may arrive with fields missing, and maps them to the
 * non-null app-side stop models. Each validate checks the fields the matching convertToAppBean
 * forces with !!, so call convertToAppBean only after validate returns true.
 * Stops.convertToAppBean does this itself by filtering first.
 */
package br.com.milefen.insporte.integration.bean.lineStops

object LineStopsModel {

    data class Point(
        val lat: Double?,
        val lng: Double?
    ) {
        fun validate() =
            lat != null &&
                    lng != null

        fun convertToAppBean() = br.com.milefen.insporte.bean.lineStops.LineStopsModel.Point(
            lat = lat!!,
            lng = lng!!
        )
    }

    data class Stop(
        val stopId: Int?,
        val name: String?,
        val description: String?,
        val coords: Point?
    ) {
        fun convertToAppBean() = br.com.milefen.insporte.bean.lineStops.LineStopsModel.Stop(
            stopId = stopId!!,
            name = name!!,
            description = description!!,
            coords = coords!!.convertToAppBean()
        )

        /**
         * A stop passes only if its own three fields are set and its coords exist and pass
         * Point.validate. A null coords makes the elvis yield false.
         */
        fun validate() =
            stopId != null &&
                    name != null &&
                    description != null &&
                    coords?.validate() ?: false
    }

    data class Stops(
            val routeNumber: String?,
            val stops: List<Stop>?
    ) {
        /**
         * Invalid stops are dropped quietly. A null stops list gives an empty list, and
         * routeNumber is not carried into the result.
         */
        fun convertToAppBean() = stops
                ?.filter { it.validate() }
                ?.map { it.convertToAppBean() }
                ?: listOf()
    }
}
