/*
 * Trims whitespace and one trailing slash from each outgoing request URL, so ".../lines/" becomes
 * ".../lines", then sends the rebuilt request.
 */
package br.com.milefen.insporte.integration.interceptor

import okhttp3.Interceptor
import okhttp3.Response

class LastBarRemover : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val url = chain.request().url().toString().trim().removeSuffix("/");
        return chain.proceed(
                chain.request().newBuilder().url(url).build()
        )
    }
}
