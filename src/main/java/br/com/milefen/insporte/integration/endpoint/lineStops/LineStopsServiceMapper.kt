/*
 * Creates a LineStopsService on the line-stops address from stored or default config. It exposes
 * each line's stops as a list of app-level Stop beans. The Stops response is converted on the IO
 * scheduler, where the request also runs, and is emitted on the Android main thread.
 */
package br.com.milefen.insporte.integration.endpoint.lineStops

import br.com.milefen.insporte.bean.lineStops.LineStopsModel
import br.com.milefen.insporte.config.Config
import br.com.milefen.insporte.config.DefaultConfig
import br.com.milefen.insporte.config.StoredConfig
import javax.inject.Inject
import retrofit2.Retrofit
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class LineStopsServiceMapper @Inject constructor(
        retrofitBuilder: Retrofit.Builder,
        @StoredConfig config: Config,
        @DefaultConfig defaultConfig: Config) {

    private var mLineStopsService: LineStopsService

    init {
        val lineStops = config.services?.lineStops ?: defaultConfig.services?.lineStops
        mLineStopsService = retrofitBuilder.baseUrl(lineStops)
                .build()
                .create(LineStopsService::class.java)
    }

    fun getStops(lineNumber: String): Observable<List<LineStopsModel.Stop>> {
        return mLineStopsService.getStops(lineNumber)
                .subscribeOn(Schedulers.io())
                .map { it.convertToAppBean() }
                .observeOn(AndroidSchedulers.mainThread())
    }

}
