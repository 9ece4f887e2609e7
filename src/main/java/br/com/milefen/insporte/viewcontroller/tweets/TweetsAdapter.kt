/*
 * RecyclerView adapter with one row per tweet, inflated from tweet_list_item. onCreateViewHolder
 * looks up the row's views once into TweetViewHolder. onBindViewHolder then loads the avatar with
 * Glide and fills name, account, text and a reformatted date for the given position.
 */
package br.com.milefen.insporte.viewcontroller.tweets

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import br.com.milefen.insporte.R
import br.com.milefen.insporte.bean.twitter.Tweet
import com.bumptech.glide.Glide
import java.text.SimpleDateFormat

class TweetsAdapter(private val tweets: MutableList<Tweet>): RecyclerView.Adapter<TweetsAdapter.TweetViewHolder>() {

    override fun onBindViewHolder(holder: TweetViewHolder, position: Int) {
        val tweet: Tweet = tweets[position]

        // into(holder.image) replaces any earlier pending load on a recycled row, so a stale image
        // does not land in the wrong tweet.
        Glide
            .with(holder.itemView.context)
            .load(tweet.image)
            .crossFade()
            .into(holder.image)

        holder.name.text = tweet.name
        holder.account.text = tweet.account
        holder.text.text = tweet.text
        // tweet.date must be yyyyMMddHHmmss. For example, 20170315143005 becomes 15/03/2017 -
        // 14:30, and the quoted '-' is literal. Any other shape makes parse throw ParseException.
        holder.date.text = SimpleDateFormat("dd/MM/yyyy '-' HH:mm").format(
            SimpleDateFormat("yyyyMMddHHmmss").parse(tweet.date)
        )
    }

    override fun getItemCount(): Int {
        return tweets.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TweetViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Passing parent with attachToRoot false gives the row the parent's layout params, while
        // RecyclerView attaches the view itself.
        val view = inflater.inflate(R.layout.tweet_list_item, parent, false)
        return TweetViewHolder(view)
    }

    class TweetViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.image) as ImageView
        val name: TextView = view.findViewById(R.id.name) as TextView
        val account: TextView = view.findViewById(R.id.account) as TextView
        val text: TextView = view.findViewById(R.id.text) as TextView
        val date: TextView = view.findViewById(R.id.date) as TextView
    }
}
