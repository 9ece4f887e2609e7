/*
 * Fills the two injectable fields of an already created ConfigUpdateService. injectMembers runs
 * the IntentService injector first, then sets mConfigService from the ConfigServiceMapper provider
 * and mSharedPreferences from the SharedPreferences provider, in that order. create builds the
 * injector from the supertype injector and the two providers.
 */
package br.com.milefen.insporte.service;

import android.app.IntentService;
import android.content.SharedPreferences;

import br.com.milefen.insporte.integration.endpoint.config.ConfigServiceMapper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConfigUpdateService_MembersInjector implements MembersInjector<ConfigUpdateService> {
  private final MembersInjector<IntentService> supertypeInjector;

  private final Provider<ConfigServiceMapper> mConfigServiceProvider;

  private final Provider<SharedPreferences> mSharedPreferencesProvider;

  public ConfigUpdateService_MembersInjector(
      MembersInjector<IntentService> supertypeInjector,
      Provider<ConfigServiceMapper> mConfigServiceProvider,
      Provider<SharedPreferences> mSharedPreferencesProvider) {
    // These null checks only take effect with Java assertions enabled; without them a null is
    // stored and surfaces as a NullPointerException during injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mConfigServiceProvider != null;
    this.mConfigServiceProvider = mConfigServiceProvider;
    assert mSharedPreferencesProvider != null;
    this.mSharedPreferencesProvider = mSharedPreferencesProvider;
  }

  @Override
  public void injectMembers(ConfigUpdateService instance) {
    // Rejecting null up front means no provider is called and no half-finished injection takes
    // place.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited fields are set before the subclass fields, so the two assignments below run on an
    // instance whose base part is already injected.
    supertypeInjector.injectMembers(instance);
    instance.mConfigService = mConfigServiceProvider.get();
    // Each injection calls the provider again, so injecting the same service twice overwrites both
    // fields with whatever the providers return then.
    instance.mSharedPreferences = mSharedPreferencesProvider.get();
  }

  public static MembersInjector<ConfigUpdateService> create(
      MembersInjector<IntentService> supertypeInjector,
      Provider<ConfigServiceMapper> mConfigServiceProvider,
      Provider<SharedPreferences> mSharedPreferencesProvider) {
    return new ConfigUpdateService_MembersInjector(supertypeInjector, mConfigServiceProvider, mSharedPreferencesProvider);
  }
}
