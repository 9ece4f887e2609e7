/*
 * Sets the injectable field of a CheckStopsDatabaseService that already exists, because Android
 * creates the service itself and fields can only be filled in afterwards. injectMembers first runs
 * the IntentService injector and then stores a CheckStopServiceMapper from its provider in
 * mCheckStopsService.
 */
package br.com.milefen.insporte.service;

import android.app.IntentService;

import br.com.milefen.insporte.integration.endpoint.checkstop.CheckStopServiceMapper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CheckStopsDatabaseService_MembersInjector implements MembersInjector<CheckStopsDatabaseService> {
  private final MembersInjector<IntentService> supertypeInjector;

  private final Provider<CheckStopServiceMapper> mCheckStopsServiceProvider;

  public CheckStopsDatabaseService_MembersInjector(
      MembersInjector<IntentService> supertypeInjector,
      Provider<CheckStopServiceMapper> mCheckStopsServiceProvider) {
    // Only checked when assertions are enabled; otherwise a null argument is kept and fails at
    // injection time.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mCheckStopsServiceProvider != null;
    this.mCheckStopsServiceProvider = mCheckStopsServiceProvider;
  }

  @Override
  public void injectMembers(CheckStopsDatabaseService instance) {
    // A null instance is rejected before any provider is touched, so a failed call causes no
    // provider side effects.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base-class injector runs first so that inherited state is set before this subclass's own
    // field.
    supertypeInjector.injectMembers(instance);
    instance.mCheckStopsService = mCheckStopsServiceProvider.get();
  }

  public static MembersInjector<CheckStopsDatabaseService> create(
      MembersInjector<IntentService> supertypeInjector,
      Provider<CheckStopServiceMapper> mCheckStopsServiceProvider) {
    return new CheckStopsDatabaseService_MembersInjector(supertypeInjector, mCheckStopsServiceProvider);
  }
}
