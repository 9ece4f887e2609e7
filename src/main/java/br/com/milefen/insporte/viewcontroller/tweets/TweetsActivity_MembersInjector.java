/*
 * Sets TweetsActivity's one injected field, mTweetsService, from a TweetsServiceMapper Provider
 * after the BaseActivity injector has handled the inherited members; a null instance is rejected
 * with NullPointerException before either happens.
 */
package br.com.milefen.insporte.viewcontroller.tweets;

import br.com.milefen.insporte.integration.endpoint.twitter.TweetsServiceMapper;
import br.com.milefen.insporte.viewcontroller.BaseActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TweetsActivity_MembersInjector implements MembersInjector<TweetsActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;

  private final Provider<TweetsServiceMapper> mTweetsServiceProvider;

  public TweetsActivity_MembersInjector(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<TweetsServiceMapper> mTweetsServiceProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mTweetsServiceProvider != null;
    this.mTweetsServiceProvider = mTweetsServiceProvider;
  }

  @Override
  public void injectMembers(TweetsActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited injection completes first; the subclass field is then written with the result of a
    // Provider.get() made on this call.
    supertypeInjector.injectMembers(instance);
    instance.mTweetsService = mTweetsServiceProvider.get();
  }

  /**
   * Static factory that returns the new injector typed as MembersInjector<TweetsActivity>.
   */
  public static MembersInjector<TweetsActivity> create(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<TweetsServiceMapper> mTweetsServiceProvider) {
    return new TweetsActivity_MembersInjector(supertypeInjector, mTweetsServiceProvider);
  }
}
