/*
 * Dagger Factory for the OkHttpClient. get() asks the Cache provider and then the CookieJar
 * provider, in that order, and passes both to NetworkModule.provideOkHttpClient. It holds no
 * client itself, so each get() fetches both inputs anew and calls the module again. Whether those
 * inputs are shared depends on the providers passed to the constructor.
 */
package br.com.milefen.insporte.integration;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.CookieJar;
import okhttp3.OkHttpClient;

public final class NetworkModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final NetworkModule module;

  private final Provider<Cache> cacheProvider;

  private final Provider<CookieJar> cookieJarProvider;

  public NetworkModule_ProvideOkHttpClientFactory(NetworkModule module, Provider<Cache> cacheProvider, Provider<CookieJar> cookieJarProvider) {
    assert module != null;
    this.module = module;
    assert cacheProvider != null;
    this.cacheProvider = cacheProvider;
    assert cookieJarProvider != null;
    this.cookieJarProvider = cookieJarProvider;
  }

  @Override
  public OkHttpClient get() {
    return module.provideOkHttpClient(cacheProvider.get(), cookieJarProvider.get());
  }

  public static Factory<OkHttpClient> create(NetworkModule module, Provider<Cache> cacheProvider, Provider<CookieJar> cookieJarProvider) {
    return new NetworkModule_ProvideOkHttpClientFactory(module, cacheProvider, cookieJarProvider);
  }
}
