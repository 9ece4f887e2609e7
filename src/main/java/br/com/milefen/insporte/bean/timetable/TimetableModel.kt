/*
 * Nested data classes model a line's timetable as optional weekday, Saturday and Sunday schedules,
 * each a list of intervals.
 */
package br.com.milefen.insporte.bean.timetable

object TimetableModel {
    data class Timetable(
            val weekdays: DayTimetable?,
            val saturday: DayTimetable?,
            val sunday: DayTimetable?,
            val lineId: Int?,
            val routeNumber: String?
    )

    data class DayTimetable(
            val intervals: List<Interval>
    )

    /**
     * Times and interval stay as unparsed strings.
     */
    data class Interval(
            val times: List<String>,
            val interval: String?
    )
}
