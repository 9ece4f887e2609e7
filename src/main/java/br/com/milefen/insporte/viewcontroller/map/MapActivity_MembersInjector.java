/*
 * Fills MapActivity's injected fields. injectMembers first lets the BaseActivity injector fill the
 * inherited fields. It then assigns the route and Sptrans service mappers, the SharedPreferences,
 * and the default and stored Config, each from its own provider's get(). create() and the
 * constructor only store the six collaborators, and the asserts check them only when Java
 * assertions are enabled.
 */
package br.com.milefen.insporte.viewcontroller.map;

import android.content.SharedPreferences;

import br.com.milefen.insporte.config.Config;
import br.com.milefen.insporte.integration.endpoint.route.RouteServiceMapper;
import br.com.milefen.insporte.integration.endpoint.sptrans.SptransServiceMapper;
import br.com.milefen.insporte.viewcontroller.BaseActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MapActivity_MembersInjector implements MembersInjector<MapActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;

  private final Provider<RouteServiceMapper> mRouteServiceProvider;

  private final Provider<SptransServiceMapper> mSptransServiceProvider;

  private final Provider<SharedPreferences> mPreferencesProvider;

  /**
   * Both Config providers have the same type. Their order in the constructor and in create() alone
   * decides which one feeds mDefaultConfig and which feeds mStoredConfig, and a swap would still
   * compile.
   */
  private final Provider<Config> mDefaultConfigProvider;

  private final Provider<Config> mStoredConfigProvider;

  public MapActivity_MembersInjector(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<RouteServiceMapper> mRouteServiceProvider,
      Provider<SptransServiceMapper> mSptransServiceProvider,
      Provider<SharedPreferences> mPreferencesProvider,
      Provider<Config> mDefaultConfigProvider,
      Provider<Config> mStoredConfigProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mRouteServiceProvider != null;
    this.mRouteServiceProvider = mRouteServiceProvider;
    assert mSptransServiceProvider != null;
    this.mSptransServiceProvider = mSptransServiceProvider;
    assert mPreferencesProvider != null;
    this.mPreferencesProvider = mPreferencesProvider;
    assert mDefaultConfigProvider != null;
    this.mDefaultConfigProvider = mDefaultConfigProvider;
    assert mStoredConfigProvider != null;
    this.mStoredConfigProvider = mStoredConfigProvider;
  }

  @Override
  public void injectMembers(MapActivity instance) {
    // A null activity fails fast with a NullPointerException before any provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base fields are filled before MapActivity's own, so the subclass fields are set last.
    supertypeInjector.injectMembers(instance);
    // These direct field writes require the MapActivity fields to stay visible from this package.
    // Each injection calls every provider anew.
    instance.mRouteService = mRouteServiceProvider.get();
    instance.mSptransService = mSptransServiceProvider.get();
    instance.mPreferences = mPreferencesProvider.get();
    instance.mDefaultConfig = mDefaultConfigProvider.get();
    instance.mStoredConfig = mStoredConfigProvider.get();
  }

  public static MembersInjector<MapActivity> create(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<RouteServiceMapper> mRouteServiceProvider,
      Provider<SptransServiceMapper> mSptransServiceProvider,
      Provider<SharedPreferences> mPreferencesProvider,
      Provider<Config> mDefaultConfigProvider,
      Provider<Config> mStoredConfigProvider) {
    return new MapActivity_MembersInjector(supertypeInjector, mRouteServiceProvider, mSptransServiceProvider, mPreferencesProvider, mDefaultConfigProvider, mStoredConfigProvider);
  }
}
