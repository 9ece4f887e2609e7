/*
 * Maps nullable timetable data onto the same-named app-side beans in another package. Timetable
 * converts each day, and each day converts its intervals. Null times lists become empty lists, and
 * a day becomes null when none of its intervals has any times.
 */
package br.com.milefen.insporte.integration.bean.timetable

object TimetableModel {

    data class Interval(val times: List<String>?, val interval: String?) {
        fun convertToAppBean(): br.com.milefen.insporte.bean.timetable.TimetableModel.Interval =
            br.com.milefen.insporte.bean.timetable.TimetableModel.Interval(times ?: emptyList(), interval)
    }

    data class DayTimetable(val intervals: List<Interval>?) {
        // Returns null unless at least one interval has times
        fun convertToAppBean(): br.com.milefen.insporte.bean.timetable.TimetableModel.DayTimetable? {
            // Example: intervals [times=null, times=[]] filter to an empty list, so the day is
            // null. Once one interval has times, every interval is kept, including empty ones.
            return if (intervals?.filter { !it.times.isNullOrEmpty() }.orEmpty().isNotEmpty())
                br.com.milefen.insporte.bean.timetable.TimetableModel.DayTimetable(
                    intervals?.map { it.convertToAppBean() }.orEmpty())
            else null
        }
    }

    data class Timetable(
        val weekdays: DayTimetable?,
        val saturday: DayTimetable?,
        val sunday: DayTimetable?,
        val lineId: Int?,
        val routeNumber: String?
    ) {
        fun convertToAppBean() = br.com.milefen.insporte.bean.timetable.TimetableModel.Timetable(
            weekdays = weekdays?.convertToAppBean(),
            saturday = saturday?.convertToAppBean(),
            sunday = sunday?.convertToAppBean(),
            lineId = lineId,
            routeNumber = routeNumber
        )
    }
}
