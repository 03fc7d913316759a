/*
 * Dagger members injector for SuggestionsPresenter that sets its mSuggestionsInteractor and
 * mMapper fields. injectMembers takes one value from each stored provider and hands it to a static
 * setter that writes the presenter field directly.
 */
package net.evvotec.sip.ui.mvp.presenters;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import net.evvotec.sip.domain.interactors.suggestions.ISuggestionsInteractor;
import net.evvotec.sip.ui.mvp.model.suggestions.UiSuggestionsMapper;

/**
 * Dagger-generated injector: sets each injected member of SuggestionsPresenter from its provider.
 */
@QualifierMetadata
@DaggerGenerated
public final class SuggestionsPresenter_MembersInjector implements MembersInjector<SuggestionsPresenter> {
  /**
   * The provider names keep the m prefix of the presenter fields they feed.
   */
  private final Provider<ISuggestionsInteractor> mSuggestionsInteractorProvider;
  private final Provider<UiSuggestionsMapper> mMapperProvider;

  /**
   * Providers are stored only; nothing is fetched until injection.
   */
  public SuggestionsPresenter_MembersInjector(Provider<ISuggestionsInteractor> mSuggestionsInteractorProvider, Provider<UiSuggestionsMapper> mMapperProvider) {
    this.mSuggestionsInteractorProvider = mSuggestionsInteractorProvider;
    this.mMapperProvider = mMapperProvider;
  }

  @Override
  public void injectMembers(SuggestionsPresenter instance) {
    // The interactor is set before the mapper, with one get() each. If the first provider throws,
    // the mapper is not touched.
    injectMSuggestionsInteractor(instance, mSuggestionsInteractorProvider.get());
    injectMMapper(instance, mMapperProvider.get());
  }

  /**
   * Records the target field's full name; the setter overwrites any existing value without a null
   * check.
   */
  @InjectedFieldSignature("net.evvotec.sip.ui.mvp.presenters.SuggestionsPresenter.mSuggestionsInteractor")
  public static void injectMSuggestionsInteractor(SuggestionsPresenter instance, ISuggestionsInteractor mSuggestionsInteractor) {
    instance.mSuggestionsInteractor = mSuggestionsInteractor;
  }

  /**
   * Static, so the mapper field can be set without an injector instance.
   */
  @InjectedFieldSignature("net.evvotec.sip.ui.mvp.presenters.SuggestionsPresenter.mMapper")
  public static void injectMMapper(SuggestionsPresenter instance, UiSuggestionsMapper mMapper) {
    instance.mMapper = mMapper;
  }
}
