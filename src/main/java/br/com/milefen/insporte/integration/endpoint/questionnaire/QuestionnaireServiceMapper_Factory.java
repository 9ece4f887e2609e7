/*
 * Hands out QuestionnaireServiceMapper instances for Dagger injection. It keeps three providers,
 * one for a Retrofit.Builder and two for Config, and puts off resolving them until get(). There
 * one value is drawn from each, and the three are passed by position into a newly constructed
 * mapper. create() wraps the constructor with the same parameters.
 */
package br.com.milefen.insporte.integration.endpoint.questionnaire;

import br.com.milefen.insporte.config.Config;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class QuestionnaireServiceMapper_Factory
    implements Factory<QuestionnaireServiceMapper> {
  private final Provider<Retrofit.Builder> retrofitBuilderProvider;

  private final Provider<Config> configProvider;

  private final Provider<Config> otherConfigProvider;

  public QuestionnaireServiceMapper_Factory(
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
  public QuestionnaireServiceMapper get() {
    // Each call returns a new mapper. Whether the builder and Config objects inside are shared
    // between calls is decided by the providers, not here.
    return new QuestionnaireServiceMapper(
        retrofitBuilderProvider.get(), configProvider.get(), otherConfigProvider.get());
  }

  public static Factory<QuestionnaireServiceMapper> create(
      Provider<Retrofit.Builder> retrofitBuilderProvider,
      Provider<Config> configProvider,
      Provider<Config> otherConfigProvider) {
    return new QuestionnaireServiceMapper_Factory(
        retrofitBuilderProvider, configProvider, otherConfigProvider);
  }
}
