/*
 * Injects BusTimetableActivity: a null instance throws NullPointerException, otherwise the
 * BaseActivity injector runs first and then mTimetableService is set from the TimesServiceMapper
 * Provider. The static create builds the same injector as the two-argument constructor.
 */
package br.com.milefen.insporte.viewcontroller.timetable;

import br.com.milefen.insporte.integration.endpoint.times.TimesServiceMapper;
import br.com.milefen.insporte.viewcontroller.BaseActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BusTimetableActivity_MembersInjector implements MembersInjector<BusTimetableActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;

  private final Provider<TimesServiceMapper> mTimetableServiceProvider;

  public BusTimetableActivity_MembersInjector(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<TimesServiceMapper> mTimetableServiceProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mTimetableServiceProvider != null;
    this.mTimetableServiceProvider = mTimetableServiceProvider;
  }

  @Override
  public void injectMembers(BusTimetableActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // The Provider is read on every injectMembers call, so each injected activity gets whatever
    // its binding yields at that moment rather than a value fixed at construction.
    instance.mTimetableService = mTimetableServiceProvider.get();
  }

  public static MembersInjector<BusTimetableActivity> create(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<TimesServiceMapper> mTimetableServiceProvider) {
    return new BusTimetableActivity_MembersInjector(supertypeInjector, mTimetableServiceProvider);
  }
}
