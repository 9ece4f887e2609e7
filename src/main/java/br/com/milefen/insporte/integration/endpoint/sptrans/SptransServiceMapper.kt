/*
 * Wraps the SPTrans Retrofit service so callers get app line and position models as Rx
 * observables. The constructor resolves the API key and base URL from the stored config, falls
 * back to the default config, and builds the service. Each query method sends its request through
 * applySchedulersAndLoginRetry and then converts the response. The plain variants switch delivery
 * to the Android main thread. The Background variants leave emissions on the IO scheduler.
 */
package br.com.milefen.insporte.integration.endpoint.sptrans

import br.com.milefen.insporte.bean.lines.LineModel
import br.com.milefen.insporte.config.Config
import br.com.milefen.insporte.config.DefaultConfig
import br.com.milefen.insporte.config.StoredConfig
import retrofit2.Retrofit
import retrofit2.adapter.rxjava.HttpException
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import javax.inject.Inject

class SptransServiceMapper @Inject constructor(retrofitBuilder: Retrofit.Builder, @StoredConfig config: Config, @DefaultConfig defaultConfig: Config) {

    private lateinit var mSptransService: SptransService
    private lateinit var mSptransKey: String

    init {
        // The stored key wins. If it is null, the default key is used, and the !! throws during
        // construction when both are null.
        mSptransKey = config.key ?: defaultConfig.key!!
        val sptransEndpoint = config.services?.sptrans ?: defaultConfig.services?.sptrans
        mSptransService = retrofitBuilder.baseUrl(sptransEndpoint).build().create(SptransService::class.java)
    }

    fun search(query: String): Observable<List<LineModel.BusLine>> {
        return mSptransService.search(query)
                .compose(applySchedulersAndLoginRetry())
                .map { it.filter { it.selfValidate() }.mapNotNull { it.convertToAppBean() } }
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun searchBackground(query: String): Observable<List<LineModel.BusLine>> {
        return mSptransService.search(query)
                .compose(applySchedulersAndLoginRetry())
                .map { it.filter { it.selfValidate() }.mapNotNull { it.convertToAppBean() } }
    }

    fun position(codigoLinha: String): Observable<LineModel.BusPositionArray> {
        return mSptransService.position(codigoLinha)
                .compose(applySchedulersAndLoginRetry())
                .map { it.convertToAppBean(codigoLinha.toInt()) }
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun positionBackground(codigoLinha: String): Observable<LineModel.BusPositionArray> {
        return mSptransService.position(codigoLinha)
                .compose(applySchedulersAndLoginRetry())
                .map { it.convertToAppBean(codigoLinha.toInt()) }
    }

    // Runs on the IO scheduler; on a 401 it logs in again and retries the request once.
    fun <T> applySchedulersAndLoginRetry(): Observable.Transformer<T, T> {
        return Observable.Transformer<T, T> { observable ->
            observable
                    .subscribeOn(Schedulers.io())
                    .doOnError { throwable ->
                        if (throwable is HttpException && throwable.code() == 401) {
                            // Runs synchronously before the retry resubscribes, and its response
                            // is ignored. retry(1) resubscribes once after any error, not only
                            // after a 401.
                            mSptransService.login(mSptransKey).execute()
                        }
                    }
                    .retry(1)
        }
    }

}
