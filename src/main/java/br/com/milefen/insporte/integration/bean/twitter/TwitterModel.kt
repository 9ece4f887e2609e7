/*
 * Holds tweet data that Gson maps from JSON keys such as profile_name, and converts each tweet to
 * the app's Tweet bean.
 */
package br.com.milefen.insporte.integration.bean.twitter

import com.google.gson.annotations.SerializedName

object TwitterModel {

    data class Tweets(
        var tweets: List<Tweet>?
    )

    data class Tweet(
        @SerializedName("profile_name") private val name: String?,
        @SerializedName("profile_image") private val image: String?,
        @SerializedName("twitter_handle") private val account: String?,
        @SerializedName("tweet") private val text: String?,
        @SerializedName("date") private val date: String?
    ) {

        /**
         * Each field is asserted non-null, so any null throws NullPointerException. A true result
         * from validate is therefore the precondition for calling this.
         */
        fun convertToAppBean(): br.com.milefen.insporte.bean.twitter.Tweet =
            br.com.milefen.insporte.bean.twitter.Tweet(
                name!!,
                image!!,
                account!!,
                text!!,
                date!!
            )

        fun validate() =
            name != null && image != null && account != null && text != null && date != null
    }
}
