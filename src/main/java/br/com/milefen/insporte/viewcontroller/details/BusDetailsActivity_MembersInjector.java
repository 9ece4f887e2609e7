/*
 * Fills four fields of an already created BusDetailsActivity: two Config values, a Gson and a
 * GradeServiceMapper. injectMembers runs the BaseActivity injector first and then assigns each
 * field from its own provider. The constructor and create take the providers in one fixed order,
 * and the two Config providers differ only by position.
 */
package br.com.milefen.insporte.viewcontroller.details;

import br.com.milefen.insporte.config.Config;
import br.com.milefen.insporte.integration.endpoint.grade.GradeServiceMapper;
import br.com.milefen.insporte.viewcontroller.BaseActivity;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Keeps one provider per injected field plus the injector for BaseActivity, all set once in the
 * constructor and read on each injectMembers call.
 */
public final class BusDetailsActivity_MembersInjector implements MembersInjector<BusDetailsActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;

  private final Provider<Config> mDefaultConfigProvider;

  private final Provider<Config> mStoredConfigProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<GradeServiceMapper> mGradeServiceProvider;

  public BusDetailsActivity_MembersInjector(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<Config> mDefaultConfigProvider,
      Provider<Config> mStoredConfigProvider,
      Provider<Gson> gsonProvider,
      Provider<GradeServiceMapper> mGradeServiceProvider) {
    // The asserts only run with Java assertions enabled, so a null provider may slip through and
    // fail later inside injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mDefaultConfigProvider != null;
    this.mDefaultConfigProvider = mDefaultConfigProvider;
    assert mStoredConfigProvider != null;
    this.mStoredConfigProvider = mStoredConfigProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
    assert mGradeServiceProvider != null;
    this.mGradeServiceProvider = mGradeServiceProvider;
  }

  @Override
  public void injectMembers(BusDetailsActivity instance) {
    // A null activity fails here with a NullPointerException before any provider or the supertype
    // injector is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // BaseActivity's fields are injected before the subclass fields, so the base part of the
    // activity is ready first.
    supertypeInjector.injectMembers(instance);
    // mDefaultConfig and mStoredConfig both come from Config providers; if the providers are
    // passed in swapped order, the two fields swap values without any compile error.
    instance.mDefaultConfig = mDefaultConfigProvider.get();
    instance.mStoredConfig = mStoredConfigProvider.get();
    instance.gson = gsonProvider.get();
    instance.mGradeService = mGradeServiceProvider.get();
  }

  public static MembersInjector<BusDetailsActivity> create(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<Config> mDefaultConfigProvider,
      Provider<Config> mStoredConfigProvider,
      Provider<Gson> gsonProvider,
      Provider<GradeServiceMapper> mGradeServiceProvider) {
    // Arguments go through in the same order the constructor expects, which matters for the two
    // same-typed Config providers.
    return new BusDetailsActivity_MembersInjector(supertypeInjector, mDefaultConfigProvider, mStoredConfigProvider, gsonProvider, mGradeServiceProvider);
  }
}
