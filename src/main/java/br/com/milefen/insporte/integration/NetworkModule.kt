/*
 * Supplies Dagger with the networking objects. A Gson, an in-memory cookie jar and an optional 10
 * MB disk cache feed one OkHttpClient, which goes with Gson into a Retrofit builder that uses
 * RxJava call adapters. Everything except the builder is a singleton, so each injection gets a
 * fresh builder to configure over shared client state.
 */
package br.com.milefen.insporte.integration

import android.content.Context

import br.com.milefen.insporte.integration.interceptor.LastBarRemover
import retrofit2.converter.gson.GsonConverterFactory

import com.google.gson.Gson
import com.google.gson.GsonBuilder

import dagger.Module
import dagger.Provides

import java.io.File

import javax.inject.Singleton

import okhttp3.Cache
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl
import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory

@Module
class NetworkModule {
    @Provides
    @Singleton
    fun provideGson(): Gson {
        val gsonBuilder = GsonBuilder()

        return gsonBuilder.create()
    }

    @Provides
    @Singleton
    fun provideOkHttpClient(cache: Cache?, cookieJar: CookieJar): OkHttpClient {
        val okHttpBuilder = OkHttpClient.Builder()

        okHttpBuilder.cookieJar(cookieJar)
        okHttpBuilder.cache(cache)
        okHttpBuilder.addInterceptor(LastBarRemover())

        return okHttpBuilder.build()
    }

    @Provides
    @Singleton
    fun provideHttpCache(context: Context): Cache? {
        // 10 * 1024 * 1024 = 10,485,760 bytes, and the L makes it a Long.
        val cacheSize = 10 * 1024 * 1024L
        val cacheDir = context.cacheDir ?: return null

        return Cache(File(cacheDir, "HttpResponseCache"), cacheSize)
    }

    @Provides
    @Singleton
    fun provideCookieJar(): CookieJar {
        return object: CookieJar {
            /**
             * Cookies are keyed by host only and kept in memory, so they are lost when the process
             * ends.
             */
            val cookieStore = mutableMapOf<String, List<Cookie>>();

            override fun loadForRequest(url: HttpUrl): List<Cookie> {
                return cookieStore[url.host()] ?: emptyList();
            }

            override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
                // Each response's cookies replace that host's earlier list instead of merging with
                // it.
                cookieStore[url.host()] = cookies;
            }
        }
    }

    @Provides
    fun provideRetrofitBuilder(gson: Gson, okHttpClient: OkHttpClient) =
            Retrofit.Builder().apply {
                addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                addConverterFactory(GsonConverterFactory.create(gson))
                client(okHttpClient)
            }
}
