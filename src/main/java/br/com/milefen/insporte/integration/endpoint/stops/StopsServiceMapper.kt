/*
 * Builds the stops endpoint from configuration and exposes stops as Observables. The base URL
 * comes from the stored config, or from the default config when the stored one lacks a stops
 * entry. Both methods run the request and convertToAppBean on the IO scheduler.
 */
package br.com.milefen.insporte.integration.endpoint.stops

import br.com.milefen.insporte.bean.stops.StopModel
import br.com.milefen.insporte.config.Config
import br.com.milefen.insporte.config.DefaultConfig
import br.com.milefen.insporte.config.StoredConfig

import javax.inject.Inject

import retrofit2.Retrofit

import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class StopsServiceMapper @Inject
constructor(retrofitBuilder: Retrofit.Builder, @param:StoredConfig config: Config,
            @param:DefaultConfig defaultConfig: Config) {

    private val mStopsService: StopsService

    init {
        val stops = config.services?.stops ?: defaultConfig.services?.stops
        mStopsService = retrofitBuilder.baseUrl(stops).build().create(StopsService::class.java)
    }

    fun getStop(stopId: Int): Observable<StopModel.Stop> {
        return mStopsService.getStop(stopId)
                .subscribeOn(Schedulers.io())
                .map { it.convertToAppBean() }
                .observeOn(AndroidSchedulers.mainThread())
    }

    // Same chain as getStop but without observeOn, so results arrive on an IO thread rather than
    // the main thread.
    fun getStopBackground(stopId: Int): Observable<StopModel.Stop> {
        return mStopsService.getStop(stopId)
                .subscribeOn(Schedulers.io())
                .map { it.convertToAppBean() }
    }

}
