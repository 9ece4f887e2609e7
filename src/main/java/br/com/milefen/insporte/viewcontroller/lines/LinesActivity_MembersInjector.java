/*
 * Sets the serviceMapper field of an already created LinesActivity. injectMembers runs the
 * BaseActivity injector first and then stores a fresh SptransServiceMapper lookup from the
 * provider. create builds the injector from the supertype injector and that provider.
 */
package br.com.milefen.insporte.viewcontroller.lines;

import br.com.milefen.insporte.integration.endpoint.sptrans.SptransServiceMapper;
import br.com.milefen.insporte.viewcontroller.BaseActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LinesActivity_MembersInjector implements MembersInjector<LinesActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;

  private final Provider<SptransServiceMapper> serviceMapperProvider;

  public LinesActivity_MembersInjector(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<SptransServiceMapper> serviceMapperProvider) {
    // Only enforced when Java assertions are on; otherwise a null is stored and causes a
    // NullPointerException in injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert serviceMapperProvider != null;
    this.serviceMapperProvider = serviceMapperProvider;
  }

  @Override
  public void injectMembers(LinesActivity instance) {
    // Null is refused before the supertype injector runs, so no part of the injection is applied.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields are filled first, then this subclass's single field.
    supertypeInjector.injectMembers(instance);
    // The provider is asked again on every injection, so re-injecting replaces serviceMapper.
    instance.serviceMapper = serviceMapperProvider.get();
  }

  public static MembersInjector<LinesActivity> create(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<SptransServiceMapper> serviceMapperProvider) {
    return new LinesActivity_MembersInjector(supertypeInjector, serviceMapperProvider);
  }
}
