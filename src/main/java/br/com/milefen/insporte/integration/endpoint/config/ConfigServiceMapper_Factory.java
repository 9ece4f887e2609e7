/*
 * Supplies ConfigServiceMapper instances through Dagger's Factory interface. The constructor only
 * stores a Retrofit.Builder provider and two Config providers. The work waits for get(), which
 * asks each provider for a value at call time and passes the three results straight into a new
 * mapper.
 */
package br.com.milefen.insporte.integration.endpoint.config;

import br.com.milefen.insporte.config.Config;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ConfigServiceMapper_Factory implements Factory<ConfigServiceMapper> {
  private final Provider<Retrofit.Builder> retrofitBuilderProvider;

  private final Provider<Config> configProvider;

  private final Provider<Config> otherConfigProvider;

  public ConfigServiceMapper_Factory(
      Provider<Retrofit.Builder> retrofitBuilderProvider,
      Provider<Config> configProvider,
      Provider<Config> otherConfigProvider) {
    // These null checks are Java assertions, so they only fire when assertions are enabled at
    // runtime. Otherwise a null provider surfaces later as a NullPointerException inside get().
    assert retrofitBuilderProvider != null;
    this.retrofitBuilderProvider = retrofitBuilderProvider;
    assert configProvider != null;
    this.configProvider = configProvider;
    assert otherConfigProvider != null;
    this.otherConfigProvider = otherConfigProvider;
  }

  @Override
  public ConfigServiceMapper get() {
    return new ConfigServiceMapper(
        retrofitBuilderProvider.get(), configProvider.get(), otherConfigProvider.get());
  }

  public static Factory<ConfigServiceMapper> create(
      Provider<Retrofit.Builder> retrofitBuilderProvider,
      Provider<Config> configProvider,
      Provider<Config> otherConfigProvider) {
    return new ConfigServiceMapper_Factory(
        retrofitBuilderProvider, configProvider, otherConfigProvider);
  }
}
