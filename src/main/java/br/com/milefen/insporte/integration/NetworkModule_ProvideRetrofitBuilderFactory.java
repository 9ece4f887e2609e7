/*
 * Dagger Factory for a Retrofit.Builder. get() first gets Gson and then an OkHttpClient from its
 * providers and passes them to NetworkModule.provideRetrofitBuilder. Asking for a builder
 * therefore also runs whatever the client provider needs to produce a client. Retrofit.Builder is
 * mutable, and whether callers share one depends on NetworkModule and the providers, not on this
 * class.
 */
package br.com.milefen.insporte.integration;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideRetrofitBuilderFactory implements Factory<Retrofit.Builder> {
  private final NetworkModule module;

  private final Provider<Gson> gsonProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public NetworkModule_ProvideRetrofitBuilderFactory(NetworkModule module, Provider<Gson> gsonProvider, Provider<OkHttpClient> okHttpClientProvider) {
    assert module != null;
    this.module = module;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
    assert okHttpClientProvider != null;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public Retrofit.Builder get() {
    return module.provideRetrofitBuilder(gsonProvider.get(), okHttpClientProvider.get());
  }

  public static Factory<Retrofit.Builder> create(NetworkModule module, Provider<Gson> gsonProvider, Provider<OkHttpClient> okHttpClientProvider) {
    return new NetworkModule_ProvideRetrofitBuilderFactory(module, gsonProvider, okHttpClientProvider);
  }
}
