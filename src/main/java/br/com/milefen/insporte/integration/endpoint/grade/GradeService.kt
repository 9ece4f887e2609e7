/*
 * Declares a GET to /api/grade that takes vehicle and line ids as query parameters and emits the
 * integration-layer Grade as an RxJava Observable.
 */
package br.com.milefen.insporte.integration.endpoint.grade

import br.com.milefen.insporte.integration.bean.grade.Grade
import retrofit2.http.GET
import retrofit2.http.Query
import rx.Observable

interface GradeService {
    @GET("/api/grade")
    fun getGrade(@Query("vehicle_id") busId: String,
                 @Query("line_id") lineId: String): Observable<Grade>
}
