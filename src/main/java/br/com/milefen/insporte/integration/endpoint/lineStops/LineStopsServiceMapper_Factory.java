/*
 * Provides LineStopsServiceMapper instances by wiring a Retrofit.Builder provider and two Config
 * providers into the mapper's constructor. The providers are stored untouched, and only get()
 * calls them, once each per call, before constructing a fresh mapper. A slow or failing provider
 * therefore shows up at get() time, not when the factory is created.
 */
package br.com.milefen.insporte.integration.endpoint.lineStops;

import br.com.milefen.insporte.config.Config;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class LineStopsServiceMapper_Factory implements Factory<LineStopsServiceMapper> {
  private final Provider<Retrofit.Builder> retrofitBuilderProvider;

  private final Provider<Config> configProvider;

  private final Provider<Config> otherConfigProvider;

  public LineStopsServiceMapper_Factory(
      Provider<Retrofit.Builder> retrofitBuilderProvider,
      Provider<Config> configProvider,
      Provider<Config> otherConfigProvider) {
    // These checks are enforced only when the JVM runs with assertions enabled. With assertions
    // off, a null provider is stored and fails on the first get().
    assert retrofitBuilderProvider != null;
    this.retrofitBuilderProvider = retrofitBuilderProvider;
    assert configProvider != null;
    this.configProvider = configProvider;
    assert otherConfigProvider != null;
    this.otherConfigProvider = otherConfigProvider;
  }

  @Override
  public LineStopsServiceMapper get() {
    return new LineStopsServiceMapper(
        retrofitBuilderProvider.get(), configProvider.get(), otherConfigProvider.get());
  }

  public static Factory<LineStopsServiceMapper> create(
      Provider<Retrofit.Builder> retrofitBuilderProvider,
      Provider<Config> configProvider,
      Provider<Config> otherConfigProvider) {
    return new LineStopsServiceMapper_Factory(
        retrofitBuilderProvider, configProvider, otherConfigProvider);
  }
}
