/*
 * Dagger Factory for Gson with no inputs. Each get() delegates to NetworkModule.provideGson on the
 * stored module. The constructor's null assert applies only with assertions enabled.
 */
package br.com.milefen.insporte.integration;

import com.google.gson.Gson;

import dagger.internal.Factory;

public final class NetworkModule_ProvideGsonFactory implements Factory<Gson> {
  private final NetworkModule module;

  public NetworkModule_ProvideGsonFactory(NetworkModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Gson get() {
    return module.provideGson();
  }

  public static Factory<Gson> create(NetworkModule module) {
    return new NetworkModule_ProvideGsonFactory(module);
  }
}
