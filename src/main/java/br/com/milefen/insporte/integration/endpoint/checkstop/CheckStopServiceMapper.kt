/*
 * Builds a CheckStopService from the injected Retrofit builder and exposes one call that fetches
 * the stop version. The check-stop address, stored or default, serves both as the base URL and as
 * the request URL passed to each call.
 */
package br.com.milefen.insporte.integration.endpoint.checkstop

import br.com.milefen.insporte.bean.stops.StopVersion
import br.com.milefen.insporte.config.Config
import br.com.milefen.insporte.config.DefaultConfig
import br.com.milefen.insporte.config.StoredConfig
import javax.inject.Inject
import retrofit2.Call
import retrofit2.Retrofit

class CheckStopServiceMapper @Inject constructor(
        retrofitBuilder: Retrofit.Builder,
        @StoredConfig config: Config,
        @DefaultConfig defaultConfig: Config) {

    private var mCheckStopService: CheckStopService
    private var mUrl: String

    init {
        // Retrofit rejects a base URL whose path does not end in a slash, so one is appended here.
        val checkPath = "${config.services?.checkstop ?: defaultConfig.services?.checkstop}/"
        mCheckStopService = retrofitBuilder.baseUrl(checkPath).build().create(CheckStopService::class.java)
        // The !! binds to the default value, so this throws only when both the stored and the
        // default address are null.
        mUrl = config.services?.checkstop ?: defaultConfig.services?.checkstop!!
    }

    /**
     * Each call returns a new, unexecuted Call that the caller must execute or enqueue.
     */
    fun getVersion(): Call<StopVersion> {
        return mCheckStopService.getVersion(mUrl)
    }
}
