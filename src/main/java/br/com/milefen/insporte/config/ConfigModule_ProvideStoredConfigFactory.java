/*
 * Dagger Factory for the Config read from SharedPreferences. get() takes preferences from its
 * provider and passes them to ConfigModule.provideStoredConfig. Nothing is cached, and each get()
 * repeats the call. Both Config factories return the same type, so whoever wires them must keep
 * them apart.
 */
package br.com.milefen.insporte.config;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConfigModule_ProvideStoredConfigFactory implements Factory<Config> {
  private final ConfigModule module;

  private final Provider<SharedPreferences> preferencesProvider;

  public ConfigModule_ProvideStoredConfigFactory(ConfigModule module, Provider<SharedPreferences> preferencesProvider) {
    assert module != null;
    this.module = module;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public Config get() {
    return module.provideStoredConfig(preferencesProvider.get());
  }

  public static Factory<Config> create(ConfigModule module, Provider<SharedPreferences> preferencesProvider) {
    return new ConfigModule_ProvideStoredConfigFactory(module, preferencesProvider);
  }
}
