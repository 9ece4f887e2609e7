/*
 * Wraps QuestionnaireService so callers get streams whose HTTP work runs on the io scheduler and
 * whose results arrive on the Android main thread. The init block builds the Retrofit client once
 * per instance from the stored config's main URL, falling back to the default config's main URL.
 */
package br.com.milefen.insporte.integration.endpoint.questionnaire

import br.com.milefen.insporte.bean.questionnaire.QuestionnaireModel
import br.com.milefen.insporte.config.Config
import br.com.milefen.insporte.config.DefaultConfig
import br.com.milefen.insporte.config.StoredConfig
import br.com.milefen.insporte.integration.bean.BooleanResponse
import br.com.milefen.insporte.integration.bean.questionnaire.SendQuestionnaireModel
import javax.inject.Inject
import retrofit2.Retrofit
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class QuestionnaireServiceMapper @Inject constructor(
    retrofitBuilder: Retrofit.Builder,
    @StoredConfig config: Config,
    @DefaultConfig defaultConfig: Config) {

  lateinit var mQuestionnaireService: QuestionnaireService

  init {
    // The stored value wins whenever it is non-null.
    val baseUrlString = config.services?.main ?: defaultConfig.services?.main

    mQuestionnaireService = retrofitBuilder.baseUrl(baseUrlString).build().create(QuestionnaireService::class.java)
  }

  fun getQuestionnaire(): Observable<QuestionnaireModel.Questionnaire> {
    return mQuestionnaireService.getQuestionnaire()
        .subscribeOn(Schedulers.io())
        .map { it.convertToAppBean() }
        .observeOn(AndroidSchedulers.mainThread())
  }

  fun sendQuestionnaire(questionnaire: SendQuestionnaireModel.Questionnaire): Observable<BooleanResponse> {
    // The BooleanResponse is passed through unchanged, with no conversion.
    return mQuestionnaireService.sendQuestionnaire(questionnaire)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
  }
}
