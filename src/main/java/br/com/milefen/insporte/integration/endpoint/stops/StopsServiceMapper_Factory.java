/*
 * Supplies StopsServiceMapper objects to Dagger from three stored providers: a Retrofit.Builder
 * and two Config sources. Construction only records them. Each get() reads every provider once and
 * builds a new mapper, so repeated calls never hand back the same mapper from this factory.
 */
package br.com.milefen.insporte.integration.endpoint.stops;

import br.com.milefen.insporte.config.Config;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class StopsServiceMapper_Factory implements Factory<StopsServiceMapper> {
  private final Provider<Retrofit.Builder> retrofitBuilderProvider;

  private final Provider<Config> configProvider;

  private final Provider<Config> otherConfigProvider;

  public StopsServiceMapper_Factory(
      Provider<Retrofit.Builder> retrofitBuilderProvider,
      Provider<Config> configProvider,
      Provider<Config> otherConfigProvider) {
    // These asserts are skipped at runtime unless assertions are enabled, so they document
    // non-null providers rather than guarantee them.
    assert retrofitBuilderProvider != null;
    this.retrofitBuilderProvider = retrofitBuilderProvider;
    assert configProvider != null;
    this.configProvider = configProvider;
    assert otherConfigProvider != null;
    this.otherConfigProvider = otherConfigProvider;
  }

  @Override
  public StopsServiceMapper get() {
    return new StopsServiceMapper(
        retrofitBuilderProvider.get(), configProvider.get(), otherConfigProvider.get());
  }

  public static Factory<StopsServiceMapper> create(
      Provider<Retrofit.Builder> retrofitBuilderProvider,
      Provider<Config> configProvider,
      Provider<Config> otherConfigProvider) {
    return new StopsServiceMapper_Factory(
        retrofitBuilderProvider, configProvider, otherConfigProvider);
  }
}
