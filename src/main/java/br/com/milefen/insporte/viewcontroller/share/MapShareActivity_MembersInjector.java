/*
 * Injects MapShareActivity. injectMembers runs the BaseActivity injector, then sets the route and
 * Sptrans service mapper fields from their providers, in that order.
 */
package br.com.milefen.insporte.viewcontroller.share;

import br.com.milefen.insporte.integration.endpoint.route.RouteServiceMapper;
import br.com.milefen.insporte.integration.endpoint.sptrans.SptransServiceMapper;
import br.com.milefen.insporte.viewcontroller.BaseActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MapShareActivity_MembersInjector implements MembersInjector<MapShareActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;

  /**
   * Kept as providers rather than values, so each injectMembers call asks for the mappers again.
   */
  private final Provider<RouteServiceMapper> mRouteServiceProvider;

  private final Provider<SptransServiceMapper> mSptransServiceProvider;

  public MapShareActivity_MembersInjector(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<RouteServiceMapper> mRouteServiceProvider,
      Provider<SptransServiceMapper> mSptransServiceProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mRouteServiceProvider != null;
    this.mRouteServiceProvider = mRouteServiceProvider;
    assert mSptransServiceProvider != null;
    this.mSptransServiceProvider = mSptransServiceProvider;
  }

  @Override
  public void injectMembers(MapShareActivity instance) {
    // A null instance throws NullPointerException at once, before any field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited fields are filled first. The two mapper fields are assigned directly, so they must
    // stay non-private and reachable from this package.
    supertypeInjector.injectMembers(instance);
    instance.mRouteService = mRouteServiceProvider.get();
    instance.mSptransService = mSptransServiceProvider.get();
  }

  /**
   * A static helper equal to calling the constructor with the same three arguments.
   */
  public static MembersInjector<MapShareActivity> create(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<RouteServiceMapper> mRouteServiceProvider,
      Provider<SptransServiceMapper> mSptransServiceProvider) {
    return new MapShareActivity_MembersInjector(supertypeInjector, mRouteServiceProvider, mSptransServiceProvider);
  }
}
