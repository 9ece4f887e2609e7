/*
 * Dagger Factory for the user id String. get() pulls SharedPreferences from its provider, and
 * AppModule.providesUserUUID then reads the "USER_UUID" entry from them. The entry is read again
 * on every get(), so a caller keeps whatever value was stored at the moment it asked.
 */
package br.com.milefen.insporte;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppModule_ProvidesUserUUIDFactory implements Factory<String> {
  private final AppModule module;

  private final Provider<SharedPreferences> preferencesProvider;

  public AppModule_ProvidesUserUUIDFactory(AppModule module, Provider<SharedPreferences> preferencesProvider) {
    assert module != null;
    this.module = module;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public String get() {
    return module.providesUserUUID(preferencesProvider.get());
  }

  public static Factory<String> create(AppModule module, Provider<SharedPreferences> preferencesProvider) {
    return new AppModule_ProvidesUserUUIDFactory(module, preferencesProvider);
  }
}
