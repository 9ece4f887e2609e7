/*
 * Fetches tweets from the configured twitter address and delivers converted app tweets on the main
 * thread. The address, from stored or else default config, is both the Retrofit base URL and each
 * request's absolute @Url.
 */
package br.com.milefen.insporte.integration.endpoint.twitter

import br.com.milefen.insporte.bean.twitter.Tweet
import br.com.milefen.insporte.config.Config
import br.com.milefen.insporte.config.DefaultConfig
import br.com.milefen.insporte.config.StoredConfig

import javax.inject.Inject

import retrofit2.Retrofit

import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class TweetsServiceMapper @Inject
constructor(retrofitBuilder: Retrofit.Builder, @param:StoredConfig config: Config,
            @param:DefaultConfig defaultConfig: Config) {

    var mTwitterService: TweetsService
    private val mUrl: String

    init {
        val twitter = config.services?.twitter ?: defaultConfig.services?.twitter
        mTwitterService = retrofitBuilder.baseUrl(twitter + "/").build().create(TweetsService::class.java)
        // Throws NullPointerException at construction when neither config has a twitter entry.
        mUrl = config.services?.twitter ?: defaultConfig.services?.twitter ?: throw NullPointerException()
    }

    fun getTweets(): Observable<List<Tweet>> {
        return mTwitterService.getTweets(mUrl)
                .subscribeOn(Schedulers.io())
                .map { it.tweets?.filter { it.validate() }?.map { it.convertToAppBean() } ?: emptyList() }
                .observeOn(AndroidSchedulers.mainThread())
    }
}
