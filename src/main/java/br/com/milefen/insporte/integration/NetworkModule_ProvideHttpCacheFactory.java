/*
 * Supplies an OkHttp Cache to Dagger by asking the context provider for a Context on each get()
 * and passing it to the module's provideHttpCache. The factory stores no cache itself, so whether
 * one cache is reused depends on how it is scoped.
 */
package br.com.milefen.insporte.integration;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.Cache;

import org.jetbrains.annotations.Nullable;

public final class NetworkModule_ProvideHttpCacheFactory implements Factory<Cache> {
  private final NetworkModule module;

  private final Provider<Context> contextProvider;

  public NetworkModule_ProvideHttpCacheFactory(NetworkModule module,
      Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  @Nullable
  public Cache get() {
    // The @Nullable marker means callers must handle a null Cache coming back from the module.
    return module.provideHttpCache(contextProvider.get());
  }

  public static Factory<Cache> create(NetworkModule module, Provider<Context> contextProvider) {
    return new NetworkModule_ProvideHttpCacheFactory(module, contextProvider);
  }
}
