/*
 * Screen that loads tweets from the injected service and lists them. The R.id.loading spinner
 * stays up until the request succeeds; then it is hidden and the list is shown. A failure opens a
 * dialog that closes the screen.
 */
package br.com.milefen.insporte.viewcontroller.tweets

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ProgressBar
import br.com.milefen.insporte.R
import br.com.milefen.insporte.integration.endpoint.twitter.TweetsServiceMapper
import br.com.milefen.insporte.viewcontroller.BaseActivity
import javax.inject.Inject

class TweetsActivity : BaseActivity() {

    @Inject
    lateinit var mTweetsService: TweetsServiceMapper

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tweets)
        // Injection must run before mTweetsService is read below, since reading the lateinit field
        // earlier throws UninitializedPropertyAccessException.
        appComponent.inject(this)

        mTweetsService.getTweets().subscribe(
            {
                tweets ->
                (findViewById(R.id.loading) as ProgressBar).visibility = View.GONE
                val view = findViewById(R.id.tweets) as RecyclerView
                view.layoutManager = LinearLayoutManager(this)
                // The adapter gets its own mutable copy of the received tweets.
                view.adapter = TweetsAdapter(tweets.toMutableList())
                view.visibility = View.VISIBLE

            },
            {
                // The error itself is ignored, so every failure shows the same message.
                _ -> // throwable
                showDialog("Desculpe", "Não foi possível as notícias") {
                    finish()
                }

            }
        )
    }

}
