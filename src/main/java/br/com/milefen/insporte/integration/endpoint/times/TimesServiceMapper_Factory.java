/*
 * Builds TimesServiceMapper objects for Dagger by taking one Retrofit.Builder and two Config
 * values from the providers stored at construction and handing them to the mapper's constructor.
 * Callers get the factory through create and then call get whenever a mapper is needed. Each get
 * asks all three providers again.
 */
package br.com.milefen.insporte.integration.endpoint.times;

import br.com.milefen.insporte.config.Config;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class TimesServiceMapper_Factory implements Factory<TimesServiceMapper> {
  private final Provider<Retrofit.Builder> retrofitBuilderProvider;

  private final Provider<Config> configProvider;

  private final Provider<Config> defaultConfigProvider;

  public TimesServiceMapper_Factory(
      Provider<Retrofit.Builder> retrofitBuilderProvider,
      Provider<Config> configProvider,
      Provider<Config> defaultConfigProvider) {
    // These asserts only check when Java assertions are enabled; otherwise a null provider is
    // stored silently and fails only when get calls it.
    assert retrofitBuilderProvider != null;
    this.retrofitBuilderProvider = retrofitBuilderProvider;
    assert configProvider != null;
    this.configProvider = configProvider;
    assert defaultConfigProvider != null;
    this.defaultConfigProvider = defaultConfigProvider;
  }

  @Override
  public TimesServiceMapper get() {
    // Both Config arguments have the same type, so only their position keeps configProvider and
    // defaultConfigProvider apart; swapping them would still compile.
    return new TimesServiceMapper(retrofitBuilderProvider.get(), configProvider.get(), defaultConfigProvider.get());
  }

  public static Factory<TimesServiceMapper> create(
      Provider<Retrofit.Builder> retrofitBuilderProvider,
      Provider<Config> configProvider,
      Provider<Config> defaultConfigProvider) {
    return new TimesServiceMapper_Factory(retrofitBuilderProvider, configProvider, defaultConfigProvider);
  }
}
