/*
 * Declares a Retrofit GET whose whole relative path is the line number, resolved against the route
 * base URL.
 */
package br.com.milefen.insporte.integration.endpoint.route

import br.com.milefen.insporte.integration.bean.route.RouteModel
import retrofit2.http.GET
import retrofit2.http.Path
import rx.Observable

interface RouteService {

  @GET("{line_number}")
  fun getRoute(@Path("line_number") lineNumber: String): Observable<RouteModel.Route>

}
