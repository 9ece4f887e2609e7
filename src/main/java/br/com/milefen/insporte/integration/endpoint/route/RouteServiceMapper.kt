/*
 * Builds a RouteService from the stored config's route URL, falling back to the default config's,
 * and offers two forms of the same route fetch. Both run the request and the bean conversion on
 * the io scheduler; only getRoute moves delivery to the Android main thread.
 */
package br.com.milefen.insporte.integration.endpoint.route

import br.com.milefen.insporte.bean.route.RouteModel
import br.com.milefen.insporte.config.Config
import br.com.milefen.insporte.config.DefaultConfig
import br.com.milefen.insporte.config.StoredConfig
import javax.inject.Inject
import retrofit2.Retrofit
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class RouteServiceMapper @Inject constructor(
  retrofitBuilder: Retrofit.Builder,
  @StoredConfig config: Config,
  @DefaultConfig defaultConfig: Config) {

  lateinit var mRouteService: RouteService

  init {
    val baseUrlString = config.services?.route ?: defaultConfig.services?.route

    mRouteService = retrofitBuilder.baseUrl(baseUrlString).build().create(RouteService::class.java)
  }

  fun getRoute(lineNumber: String): Observable<RouteModel.Route> {
    return mRouteService.getRoute(lineNumber)
        .subscribeOn(Schedulers.io())
        .map { it.convertToAppBean() }
        .observeOn(AndroidSchedulers.mainThread())
  }

  /**
   * Emissions stay on the io thread, so subscribers must switch threads themselves before touching
   * views.
   */
  fun getRouteBackground(lineNumber: String): Observable<RouteModel.Route> {
    return mRouteService.getRoute(lineNumber)
            .subscribeOn(Schedulers.io())
            .map { it.convertToAppBean() }
  }
}
