/*
 * Declares a Retrofit GET whose full target URL is supplied per call, returning a StopVersion.
 */
package br.com.milefen.insporte.integration.endpoint.checkstop

import br.com.milefen.insporte.bean.stops.StopVersion
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Url

interface CheckStopService {
    @GET
    fun getVersion(@Url url: String): Call<StopVersion>

}
