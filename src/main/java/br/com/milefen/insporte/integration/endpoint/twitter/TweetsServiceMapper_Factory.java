/*
 * Builds TweetsServiceMapper objects for Dagger. get takes one Retrofit.Builder and two Config
 * values from the providers stored at construction and passes them straight to the mapper's
 * constructor. create is the static entry point that wires the three providers in, and each get
 * call queries all of them afresh.
 */
package br.com.milefen.insporte.integration.endpoint.twitter;

import br.com.milefen.insporte.config.Config;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class TweetsServiceMapper_Factory implements Factory<TweetsServiceMapper> {
  private final Provider<Retrofit.Builder> retrofitBuilderProvider;

  private final Provider<Config> configProvider;

  private final Provider<Config> defaultConfigProvider;

  public TweetsServiceMapper_Factory(
      Provider<Retrofit.Builder> retrofitBuilderProvider,
      Provider<Config> configProvider,
      Provider<Config> defaultConfigProvider) {
    // The asserts are skipped unless Java assertions are enabled, so a null provider may be
    // accepted here and only fail later inside get.
    assert retrofitBuilderProvider != null;
    this.retrofitBuilderProvider = retrofitBuilderProvider;
    assert configProvider != null;
    this.configProvider = configProvider;
    assert defaultConfigProvider != null;
    this.defaultConfigProvider = defaultConfigProvider;
  }

  @Override
  public TweetsServiceMapper get() {
    // configProvider and defaultConfigProvider share the Config type, so the constructor tells
    // them apart by argument order alone; reordering them compiles but mixes up the two configs.
    return new TweetsServiceMapper(retrofitBuilderProvider.get(), configProvider.get(), defaultConfigProvider.get());
  }

  public static Factory<TweetsServiceMapper> create(
      Provider<Retrofit.Builder> retrofitBuilderProvider,
      Provider<Config> configProvider,
      Provider<Config> defaultConfigProvider) {
    return new TweetsServiceMapper_Factory(retrofitBuilderProvider, configProvider, defaultConfigProvider);
  }
}
