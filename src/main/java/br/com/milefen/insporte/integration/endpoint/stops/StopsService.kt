/*
 * Retrofit endpoint that fetches a single stop by numeric id, relative to the configured base URL.
 */
package br.com.milefen.insporte.integration.endpoint.stops

import br.com.milefen.insporte.integration.bean.stops.StopModel

import retrofit2.http.GET
import retrofit2.http.Path

import rx.Observable

interface StopsService {

    @GET("{stop_id}")
    fun getStop(@Path("stop_id") stopId: Int): Observable<StopModel.Stop>

}
