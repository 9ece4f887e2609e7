/*
 * Builds SptransServiceMapper instances for Dagger. The factory captures a Retrofit.Builder
 * provider plus two Config providers when it is constructed and calls none of them until get().
 * That method resolves all three and constructs a new mapper from them, and create() is a static
 * shortcut to the same constructor.
 */
package br.com.milefen.insporte.integration.endpoint.sptrans;

import br.com.milefen.insporte.config.Config;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class SptransServiceMapper_Factory implements Factory<SptransServiceMapper> {
  private final Provider<Retrofit.Builder> retrofitBuilderProvider;

  private final Provider<Config> configProvider;

  private final Provider<Config> otherConfigProvider;

  public SptransServiceMapper_Factory(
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
  public SptransServiceMapper get() {
    // Provider order here must line up with the mapper's parameter order, because the two Config
    // arguments have the same type and a swap would still compile.
    return new SptransServiceMapper(
        retrofitBuilderProvider.get(), configProvider.get(), otherConfigProvider.get());
  }

  public static Factory<SptransServiceMapper> create(
      Provider<Retrofit.Builder> retrofitBuilderProvider,
      Provider<Config> configProvider,
      Provider<Config> otherConfigProvider) {
    return new SptransServiceMapper_Factory(
        retrofitBuilderProvider, configProvider, otherConfigProvider);
  }
}
