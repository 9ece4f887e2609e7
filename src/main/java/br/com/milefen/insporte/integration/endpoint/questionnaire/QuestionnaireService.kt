/*
 * Declares the Retrofit contract for the questionnaire API: a GET that fetches the questionnaire
 * and a POST that sends the answers, each as an RxJava Observable.
 */
package br.com.milefen.insporte.integration.endpoint.questionnaire

import br.com.milefen.insporte.integration.bean.BooleanResponse
import br.com.milefen.insporte.integration.bean.questionnaire.QuestionnaireModel
import br.com.milefen.insporte.integration.bean.questionnaire.SendQuestionnaireModel
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import rx.Observable

interface QuestionnaireService {

  /**
   * The leading slash makes Retrofit resolve this path from the host root, so any path in the base
   * URL is dropped.
   */
  @GET("/api/questionnaire")
  fun getQuestionnaire(): Observable<QuestionnaireModel.Questionnaire>

  @POST("/api/send")
  fun sendQuestionnaire(@Body questionnaire: SendQuestionnaireModel.Questionnaire): Observable<BooleanResponse>

}
