/*
 * Wraps GradeService, built on the main address from stored or default config, and turns its
 * integration-layer Grade into the app's Grade bean. The request runs on the RxJava IO scheduler,
 * and results arrive on the Android main thread.
 */
package br.com.milefen.insporte.integration.endpoint.grade

import br.com.milefen.insporte.bean.grade.Grade
import br.com.milefen.insporte.config.Config
import br.com.milefen.insporte.config.DefaultConfig
import br.com.milefen.insporte.config.StoredConfig
import javax.inject.Inject
import retrofit2.Retrofit
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class GradeServiceMapper @Inject constructor(
        retrofitBuilder: Retrofit.Builder,
        @StoredConfig config: Config,
        @DefaultConfig defaultConfig: Config) {

    lateinit var mGradeService: GradeService

    init {
        val main = config.services?.main ?: defaultConfig.services?.main
        mGradeService = retrofitBuilder.baseUrl(main).build().create(GradeService::class.java)
    }

    fun getGrade(busId: String, lineId: String): Observable<Grade> {
        // subscribeOn puts the network call on IO, and the map runs on that same thread, so the
        // conversion stays off the main thread. Only observeOn hands the converted bean to the
        // main thread.
        return mGradeService.getGrade(busId, lineId)
                .subscribeOn(Schedulers.io())
                .map { grade -> grade.convertToAppBean() }
                .observeOn(AndroidSchedulers.mainThread())
    }
}
