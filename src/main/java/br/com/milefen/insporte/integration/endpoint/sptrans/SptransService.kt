/*
 * Declares the Retrofit contract for the SPTrans API: a token login, a line search by terms and
 * vehicle positions for a line code.
 */
package br.com.milefen.insporte.integration.endpoint.sptrans

import br.com.milefen.insporte.integration.bean.lines.LinesModel
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import rx.Observable

interface SptransService {

  /**
   * Login returns a Call instead of an Observable, so callers must execute or enqueue it
   * themselves.
   */
  @POST("Login/Autenticar")
  fun login(@Query("token") token: String): Call<Boolean>

  @GET("Linha/Buscar")
  fun search(@Query("termosBusca") query: String): Observable<List<LinesModel.BusLine>>

  @GET("Posicao")
  fun position(@Query("codigoLinha") codigoLinha: String): Observable<LinesModel.BusPositionArray>

}
