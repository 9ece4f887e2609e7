/*
 * Declares a GET to /api/config with version and platform query parameters; the platform defaults
 * to android.
 */
package br.com.milefen.insporte.integration.endpoint.config

import br.com.milefen.insporte.config.Config
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface ConfigService {
    @GET("/api/config")
    fun getConfig(@Query("v") version: String, @Query("p") plataform: String = "android"): Call<Config>
}
