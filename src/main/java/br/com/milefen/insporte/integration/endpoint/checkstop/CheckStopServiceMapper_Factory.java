/*
 * Builds a CheckStopServiceMapper for Dagger from three providers held as fields: one for a
 * Retrofit.Builder and two separate ones for Config. Nothing is resolved when the factory is
 * created. Each get() pulls one value from every provider and constructs a new mapper, and
 * create() is a static entry point to the constructor.
 */
package br.com.milefen.insporte.integration.endpoint.checkstop;

import br.com.milefen.insporte.config.Config;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class CheckStopServiceMapper_Factory implements Factory<CheckStopServiceMapper> {
  private final Provider<Retrofit.Builder> retrofitBuilderProvider;

  private final Provider<Config> configProvider;

  private final Provider<Config> otherConfigProvider;

  public CheckStopServiceMapper_Factory(
      Provider<Retrofit.Builder> retrofitBuilderProvider,
      Provider<Config> configProvider,
      Provider<Config> otherConfigProvider) {
    assert retrofitBuilderProvider != null;
    this.retrofitBuilderProvider = retrofitBuilderProvider;
    assert configProvider != null;
    this.configProvider = configProvider;
    assert otherConfigProvider != null;
    this.otherConfigProvider = otherConfigProvider;
  }

  @Override
  public CheckStopServiceMapper get() {
    // The two Config values go in constructor order, configProvider first and otherConfigProvider
    // second, so swapping the fields would swap which Config the mapper receives.
    return new CheckStopServiceMapper(
        retrofitBuilderProvider.get(), configProvider.get(), otherConfigProvider.get());
  }

  public static Factory<CheckStopServiceMapper> create(
      Provider<Retrofit.Builder> retrofitBuilderProvider,
      Provider<Config> configProvider,
      Provider<Config> otherConfigProvider) {
    return new CheckStopServiceMapper_Factory(
        retrofitBuilderProvider, configProvider, otherConfigProvider);
  }
}
