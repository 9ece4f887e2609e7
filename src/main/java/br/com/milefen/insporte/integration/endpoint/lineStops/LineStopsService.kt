/*
 * Declares a GET whose relative path is just the line number, resolved against the base URL,
 * emitting that line's stops as an Observable.
 */
package br.com.milefen.insporte.integration.endpoint.lineStops

import br.com.milefen.insporte.integration.bean.lineStops.LineStopsModel
import retrofit2.http.GET
import retrofit2.http.Path
import rx.Observable

interface LineStopsService {
    @GET("{line_number}")
    fun getStops(@Path("line_number") lineNumber: String): Observable<LineStopsModel.Stops>
}
