/*
 * Injects QuestionnaireActivity. After the BaseActivity injector runs, the questionnaire service
 * mapper and the user id String are taken from their providers and written straight into the
 * activity's fields.
 */
package br.com.milefen.insporte.viewcontroller.questionnaire;

import br.com.milefen.insporte.integration.endpoint.questionnaire.QuestionnaireServiceMapper;
import br.com.milefen.insporte.viewcontroller.BaseActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QuestionnaireActivity_MembersInjector implements MembersInjector<QuestionnaireActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;

  private final Provider<QuestionnaireServiceMapper> mQuestionnaireServiceProvider;

  /**
   * A plain Provider<String>. The type alone cannot tell one String binding from another, so the
   * wiring decides which value arrives.
   */
  private final Provider<String> mUserUUIDProvider;

  public QuestionnaireActivity_MembersInjector(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<QuestionnaireServiceMapper> mQuestionnaireServiceProvider,
      Provider<String> mUserUUIDProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mQuestionnaireServiceProvider != null;
    this.mQuestionnaireServiceProvider = mQuestionnaireServiceProvider;
    assert mUserUUIDProvider != null;
    this.mUserUUIDProvider = mUserUUIDProvider;
  }

  @Override
  public void injectMembers(QuestionnaireActivity instance) {
    // Null is rejected with a NullPointerException before the base injector or any provider is
    // touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.mQuestionnaireService = mQuestionnaireServiceProvider.get();
    // The id is copied at injection time. If the stored value changes later, the field keeps the
    // old String until the activity is injected again.
    instance.mUserUUID = mUserUUIDProvider.get();
  }

  public static MembersInjector<QuestionnaireActivity> create(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<QuestionnaireServiceMapper> mQuestionnaireServiceProvider,
      Provider<String> mUserUUIDProvider) {
    return new QuestionnaireActivity_MembersInjector(supertypeInjector, mQuestionnaireServiceProvider, mUserUUIDProvider);
  }
}
