/*
 * Fills StopMapActivity's injectable fields for Dagger. It holds an injector for BaseActivity and
 * one Provider per field; injectMembers rejects a null activity, lets the BaseActivity injector
 * run first, then assigns the route, SPTrans, stops and preferences fields from their Providers in
 * that order. create is a static factory taking the same arguments as the constructor.
 */
package br.com.milefen.insporte.viewcontroller.stop;

import android.content.SharedPreferences;

import br.com.milefen.insporte.integration.endpoint.route.RouteServiceMapper;
import br.com.milefen.insporte.integration.endpoint.sptrans.SptransServiceMapper;
import br.com.milefen.insporte.integration.endpoint.stops.StopsServiceMapper;
import br.com.milefen.insporte.viewcontroller.BaseActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StopMapActivity_MembersInjector implements MembersInjector<StopMapActivity> {
  /**
   * Covers whatever BaseActivity itself needs, so this class assigns only the four fields
   * StopMapActivity adds.
   */
  private final MembersInjector<BaseActivity> supertypeInjector;

  private final Provider<RouteServiceMapper> mRouteServiceProvider;

  private final Provider<SptransServiceMapper> mSptransServiceProvider;

  private final Provider<StopsServiceMapper> mStopsServiceProvider;

  private final Provider<SharedPreferences> mPreferencesProvider;

  public StopMapActivity_MembersInjector(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<RouteServiceMapper> mRouteServiceProvider,
      Provider<SptransServiceMapper> mSptransServiceProvider,
      Provider<StopsServiceMapper> mStopsServiceProvider,
      Provider<SharedPreferences> mPreferencesProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mRouteServiceProvider != null;
    this.mRouteServiceProvider = mRouteServiceProvider;
    assert mSptransServiceProvider != null;
    this.mSptransServiceProvider = mSptransServiceProvider;
    assert mStopsServiceProvider != null;
    this.mStopsServiceProvider = mStopsServiceProvider;
    assert mPreferencesProvider != null;
    this.mPreferencesProvider = mPreferencesProvider;
  }

  @Override
  public void injectMembers(StopMapActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Running the supertype injection first means the inherited members are already set when the
    // subclass fields are assigned.
    supertypeInjector.injectMembers(instance);
    // Each get() asks its Provider again on every injection; whether that yields a shared or a new
    // object depends on the provider's binding, not on this class.
    instance.mRouteService = mRouteServiceProvider.get();
    instance.mSptransService = mSptransServiceProvider.get();
    instance.mStopsService = mStopsServiceProvider.get();
    instance.mPreferences = mPreferencesProvider.get();
  }

  public static MembersInjector<StopMapActivity> create(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<RouteServiceMapper> mRouteServiceProvider,
      Provider<SptransServiceMapper> mSptransServiceProvider,
      Provider<StopsServiceMapper> mStopsServiceProvider,
      Provider<SharedPreferences> mPreferencesProvider) {
    return new StopMapActivity_MembersInjector(supertypeInjector, mRouteServiceProvider, mSptransServiceProvider, mStopsServiceProvider, mPreferencesProvider);
  }
}
