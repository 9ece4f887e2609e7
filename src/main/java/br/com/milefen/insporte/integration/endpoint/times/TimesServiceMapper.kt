/*
 * Builds the timetable endpoint from configuration and hands timetables to the main thread. The
 * base URL is the stored config's times entry, or the default config's when that is null. The
 * request is only sent on subscription; it and convertToAppBean run on the IO scheduler, and
 * results are delivered on the Android main thread.
 */
package br.com.milefen.insporte.integration.endpoint.times

import br.com.milefen.insporte.bean.timetable.TimetableModel
import br.com.milefen.insporte.config.Config
import br.com.milefen.insporte.config.DefaultConfig
import br.com.milefen.insporte.config.StoredConfig

import javax.inject.Inject

import retrofit2.Retrofit

import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class TimesServiceMapper @Inject
constructor(retrofitBuilder: Retrofit.Builder, @param:StoredConfig config: Config,
            @param:DefaultConfig defaultConfig: Config) {

    private lateinit var mTimesService: TimesService

    init {
        val times = config.services?.times ?: defaultConfig.services?.times
        mTimesService = retrofitBuilder.baseUrl(times).build().create(TimesService::class.java)
    }

    fun getTimetable(lineNumber: String): Observable<TimetableModel.Timetable> {
        return mTimesService.getTimetable(lineNumber)
                .subscribeOn(Schedulers.io())
                .map { it.convertToAppBean() }
                .observeOn(AndroidSchedulers.mainThread())
    }

}
