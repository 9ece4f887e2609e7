/*
 * Immutable tweet record whose fields, date included, are non-null plain strings.
 */
package br.com.milefen.insporte.bean.twitter

data class Tweet(val name: String,
                 val image:String,
                 val account: String,
                 val text: String,
                 val date: String
)
