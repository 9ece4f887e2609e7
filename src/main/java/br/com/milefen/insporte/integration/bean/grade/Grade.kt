/*
 * Maps a network grade, with nullable vehicle and line scores, onto the app's grade bean of the
 * same shape.
 */
package br.com.milefen.insporte.integration.bean.grade

data class Grade(
        val vehicle: Double?,
        val line: Double?
) {
    fun convertToAppBean(): br.com.milefen.insporte.bean.grade.Grade =
            br.com.milefen.insporte.bean.grade.Grade(
                    vehicle,
                    line
            )
}
