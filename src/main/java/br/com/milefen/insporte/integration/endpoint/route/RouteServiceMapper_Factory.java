/*
 * Produces RouteServiceMapper objects from a Retrofit.Builder provider and two Config providers.
 * Creating the factory resolves nothing. get() pulls one value from each provider in field order
 * and passes them to the RouteServiceMapper constructor, giving a new mapper per call.
 */
package br.com.milefen.insporte.integration.endpoint.route;

import br.com.milefen.insporte.config.Config;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class RouteServiceMapper_Factory implements Factory<RouteServiceMapper> {
  private final Provider<Retrofit.Builder> retrofitBuilderProvider;

  private final Provider<Config> configProvider;

  private final Provider<Config> otherConfigProvider;

  public RouteServiceMapper_Factory(
      Provider<Retrofit.Builder> retrofitBuilderProvider,
      Provider<Config> configProvider,
      Provider<Config> otherConfigProvider) {
    // Like every assert, these checks are skipped unless assertions are enabled, leaving a null
    // provider to be dereferenced in get().
    assert retrofitBuilderProvider != null;
    this.retrofitBuilderProvider = retrofitBuilderProvider;
    assert configProvider != null;
    this.configProvider = configProvider;
    assert otherConfigProvider != null;
    this.otherConfigProvider = otherConfigProvider;
  }

  @Override
  public RouteServiceMapper get() {
    // configProvider feeds the second constructor argument and otherConfigProvider the third.
    return new RouteServiceMapper(
        retrofitBuilderProvider.get(), configProvider.get(), otherConfigProvider.get());
  }

  public static Factory<RouteServiceMapper> create(
      Provider<Retrofit.Builder> retrofitBuilderProvider,
      Provider<Config> configProvider,
      Provider<Config> otherConfigProvider) {
    return new RouteServiceMapper_Factory(
        retrofitBuilderProvider, configProvider, otherConfigProvider);
  }
}
