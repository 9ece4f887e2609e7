/*
 * Dagger Factory for the Config built from Resources. get() asks the resources provider, and
 * ConfigModule.provideDefaultConfig turns them into a Config.
 * ConfigModule_ProvideStoredConfigFactory yields the same Config type from SharedPreferences, so
 * the two differ only in which factory is wired in.
 */
package br.com.milefen.insporte.config;

import android.content.res.Resources;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConfigModule_ProvideDefaultConfigFactory implements Factory<Config> {
  private final ConfigModule module;

  private final Provider<Resources> resourcesProvider;

  public ConfigModule_ProvideDefaultConfigFactory(ConfigModule module, Provider<Resources> resourcesProvider) {
    assert module != null;
    this.module = module;
    assert resourcesProvider != null;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public Config get() {
    return module.provideDefaultConfig(resourcesProvider.get());
  }

  public static Factory<Config> create(ConfigModule module, Provider<Resources> resourcesProvider) {
    return new ConfigModule_ProvideDefaultConfigFactory(module, resourcesProvider);
  }
}
