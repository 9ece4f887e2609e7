/*
 * Fills four fields of an already created LineMapActivity: route, Sptrans and line-stop mappers
 * plus SharedPreferences. injectMembers first runs the LocationActivity injector, so the inherited
 * chain is handled before these fields. It then assigns each field from its own provider in a
 * fixed order. create and the constructor take the providers in the same order, and all are kept
 * for the injector's lifetime.
 */
package br.com.milefen.insporte.viewcontroller.lines.map;

import android.content.SharedPreferences;

import br.com.milefen.insporte.integration.endpoint.lineStops.LineStopsServiceMapper;
import br.com.milefen.insporte.integration.endpoint.route.RouteServiceMapper;
import br.com.milefen.insporte.integration.endpoint.sptrans.SptransServiceMapper;
import br.com.milefen.insporte.viewcontroller.LocationActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LineMapActivity_MembersInjector implements MembersInjector<LineMapActivity> {
  private final MembersInjector<LocationActivity> supertypeInjector;

  private final Provider<RouteServiceMapper> mRouteServiceProvider;

  private final Provider<SptransServiceMapper> mSptransServiceProvider;

  private final Provider<LineStopsServiceMapper> mStopsServiceProvider;

  private final Provider<SharedPreferences> mPreferencesProvider;

  /**
   * All five parameters have different types, so a wrong argument order here fails at compile time
   * rather than silently swapping fields.
   */
  public LineMapActivity_MembersInjector(
      MembersInjector<LocationActivity> supertypeInjector,
      Provider<RouteServiceMapper> mRouteServiceProvider,
      Provider<SptransServiceMapper> mSptransServiceProvider,
      Provider<LineStopsServiceMapper> mStopsServiceProvider,
      Provider<SharedPreferences> mPreferencesProvider) {
    // These asserts only check when Java assertions are enabled; otherwise a null provider is
    // accepted and fails at its first get inside injectMembers.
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
  public void injectMembers(LineMapActivity instance) {
    // A null activity is rejected before any provider runs, so no field on any object is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // LocationActivity's injector runs first, so its fields are set before this class assigns its
    // own four.
    supertypeInjector.injectMembers(instance);
    // Each provider is called once per injection, so injecting the same activity again overwrites
    // all four fields with fresh provider results.
    instance.mRouteService = mRouteServiceProvider.get();
    instance.mSptransService = mSptransServiceProvider.get();
    instance.mStopsService = mStopsServiceProvider.get();
    instance.mPreferences = mPreferencesProvider.get();
  }

  public static MembersInjector<LineMapActivity> create(
      MembersInjector<LocationActivity> supertypeInjector,
      Provider<RouteServiceMapper> mRouteServiceProvider,
      Provider<SptransServiceMapper> mSptransServiceProvider,
      Provider<LineStopsServiceMapper> mStopsServiceProvider,
      Provider<SharedPreferences> mPreferencesProvider) {
    // Passes the providers straight through in constructor order; this is the way callers obtain
    // the injector.
    return new LineMapActivity_MembersInjector(supertypeInjector, mRouteServiceProvider, mSptransServiceProvider, mStopsServiceProvider, mPreferencesProvider);
  }
}
