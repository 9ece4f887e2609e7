/*
 * Retrofit endpoint that fetches a line's timetable, with the line number inserted as the relative
 * path.
 */
package br.com.milefen.insporte.integration.endpoint.times

import br.com.milefen.insporte.integration.bean.timetable.TimetableModel

import retrofit2.http.GET
import retrofit2.http.Path

import rx.Observable

interface TimesService {

    @GET("{line_number}")
    fun getTimetable(@Path("line_number") linenumber: String): Observable<TimetableModel.Timetable>
}
