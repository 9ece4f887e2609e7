/*
 * Dagger Factory for the CookieJar. get() has no dependencies and simply calls
 * NetworkModule.provideCookieJar on the module given at construction, once per call.
 */
package br.com.milefen.insporte.integration;

import dagger.internal.Factory;

import okhttp3.CookieJar;

public final class NetworkModule_ProvideCookieJarFactory implements Factory<CookieJar> {
  private final NetworkModule module;

  public NetworkModule_ProvideCookieJarFactory(NetworkModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public CookieJar get() {
    return module.provideCookieJar();
  }

  public static Factory<CookieJar> create(NetworkModule module) {
    return new NetworkModule_ProvideCookieJarFactory(module);
  }
}
