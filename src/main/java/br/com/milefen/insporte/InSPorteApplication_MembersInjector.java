/*
 * Sets the application's preferences field from a provider after first running the supertype
 * injector; a null instance throws NullPointerException before either step.
 */
package br.com.milefen.insporte;

import android.app.Application;
import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InSPorteApplication_MembersInjector implements MembersInjector<InSPorteApplication> {
  private final MembersInjector<Application> supertypeInjector;
  private final Provider<SharedPreferences> mPreferencesProvider;

  public InSPorteApplication_MembersInjector(MembersInjector<Application> supertypeInjector, Provider<SharedPreferences> mPreferencesProvider) {  
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPreferencesProvider != null;
    this.mPreferencesProvider = mPreferencesProvider;
  }

  @Override
  public void injectMembers(InSPorteApplication instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype first, so any base-class fields are set before this class's own field; from
    // DaggerAppComponent this is a no-op.
    supertypeInjector.injectMembers(instance);
    // Each call pulls from the provider, which returns the cached shared preferences.
    instance.mPreferences = mPreferencesProvider.get();
  }

  public static MembersInjector<InSPorteApplication> create(MembersInjector<Application> supertypeInjector, Provider<SharedPreferences> mPreferencesProvider) {  
      return new InSPorteApplication_MembersInjector(supertypeInjector, mPreferencesProvider);
  }
}
