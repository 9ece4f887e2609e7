/*
 * Retrofit endpoint fetching tweets from a full URL passed per call, not a relative path.
 */
package br.com.milefen.insporte.integration.endpoint.twitter

import br.com.milefen.insporte.integration.bean.twitter.TwitterModel

import retrofit2.http.GET
import retrofit2.http.Url

import rx.Observable

interface TweetsService {

    @GET
    fun getTweets(@Url url: String): Observable<TwitterModel.Tweets>

}
