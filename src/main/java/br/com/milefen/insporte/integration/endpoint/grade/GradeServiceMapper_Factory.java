/*
 * Creates GradeServiceMapper objects on demand for Dagger. create() and the constructor only
 * capture three providers. Every call to get() resolves the Retrofit.Builder and both Config
 * providers afresh before building a new mapper, so this factory keeps no mapper between calls.
 */
package br.com.milefen.insporte.integration.endpoint.grade;

import br.com.milefen.insporte.config.Config;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class GradeServiceMapper_Factory implements Factory<GradeServiceMapper> {
  private final Provider<Retrofit.Builder> retrofitBuilderProvider;

  private final Provider<Config> configProvider;

  private final Provider<Config> otherConfigProvider;

  public GradeServiceMapper_Factory(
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
  public GradeServiceMapper get() {
    // Arguments are passed as builder, configProvider, otherConfigProvider, and this order must
    // match the GradeServiceMapper constructor: both Config values share one type, so the compiler
    // cannot catch a swap.
    return new GradeServiceMapper(
        retrofitBuilderProvider.get(), configProvider.get(), otherConfigProvider.get());
  }

  public static Factory<GradeServiceMapper> create(
      Provider<Retrofit.Builder> retrofitBuilderProvider,
      Provider<Config> configProvider,
      Provider<Config> otherConfigProvider) {
    return new GradeServiceMapper_Factory(
        retrofitBuilderProvider, configProvider, otherConfigProvider);
  }
}
