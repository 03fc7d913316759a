/*
 * Fills the five dependencies of a DialPadSearchFragmentPresenter, which are the same types the
 * contacts search presenter receives: search interactor, presence mapper, calling utilities,
 * contact search UI helper and analytics parameter storage helper. Providers are stored at
 * construction and resolved only inside injectMembers. injectMembers hands each value to a public
 * static setter that writes one field.
 */
package net.evvotec.sip.ui.mvp.presenters.contactsearch;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import net.evvotec.sip.domain.analytics.AnalyticsParametersStorageHelper;
import net.evvotec.sip.domain.interactors.contactsearch.IContactsSearchInteractor;
import net.evvotec.sip.ui.mvp.model.contactsearch.ContactSearchUiHelper;
import net.evvotec.sip.ui.mvp.model.presence.mapper.UiPresenceDataMapper;
import net.evvotec.sip.utils.ui.CallingUtils;

/**
 * Dagger-generated injector: sets each injected member of DialPadSearchFragmentPresenter from its provider.
 */
@DaggerGenerated
@QualifierMetadata
public final class DialPadSearchFragmentPresenter_MembersInjector implements MembersInjector<DialPadSearchFragmentPresenter> {
  private final Provider<IContactsSearchInteractor> contactsSearchInteractorProvider;
  private final Provider<UiPresenceDataMapper> uiPresenceDataMapperProvider;
  private final Provider<CallingUtils> callingUtilsProvider;
  private final Provider<ContactSearchUiHelper> contactSearchUiHelperProvider;
  /**
   * Named to match the presenter field analyticsParametersStorageHelper, not the
   * analyticsParametersStorage name used by the contacts search presenter.
   */
  private final Provider<AnalyticsParametersStorageHelper> analyticsParametersStorageHelperProvider;

  /**
   * Parameter order follows the field order. The type arguments all differ, so a swapped pair is a
   * compile error.
   */
  public DialPadSearchFragmentPresenter_MembersInjector(Provider<IContactsSearchInteractor> contactsSearchInteractorProvider, Provider<UiPresenceDataMapper> uiPresenceDataMapperProvider, Provider<CallingUtils> callingUtilsProvider, Provider<ContactSearchUiHelper> contactSearchUiHelperProvider, Provider<AnalyticsParametersStorageHelper> analyticsParametersStorageHelperProvider) {
    this.contactsSearchInteractorProvider = contactsSearchInteractorProvider;
    this.uiPresenceDataMapperProvider = uiPresenceDataMapperProvider;
    this.callingUtilsProvider = callingUtilsProvider;
    this.contactSearchUiHelperProvider = contactSearchUiHelperProvider;
    this.analyticsParametersStorageHelperProvider = analyticsParametersStorageHelperProvider;
  }

  @Override
  public void injectMembers(DialPadSearchFragmentPresenter instance) {
    // Fields are set top to bottom. If a get() throws, the fields already written stay written and
    // the rest are untouched.
    injectContactsSearchInteractor(instance, contactsSearchInteractorProvider.get());
    injectUiPresenceDataMapper(instance, uiPresenceDataMapperProvider.get());
    injectCallingUtils(instance, callingUtilsProvider.get());
    injectContactSearchUiHelper(instance, contactSearchUiHelperProvider.get());
    // The analytics helper is set last. The setters read nothing from the presenter, so reordering
    // these lines would give the same result.
    injectAnalyticsParametersStorageHelper(instance, analyticsParametersStorageHelperProvider.get());
  }

  /**
   * Each annotation names the exact presenter field its setter assigns.
   */
  @InjectedFieldSignature("net.evvotec.sip.ui.mvp.presenters.contactsearch.DialPadSearchFragmentPresenter.contactsSearchInteractor")
  public static void injectContactsSearchInteractor(DialPadSearchFragmentPresenter instance, IContactsSearchInteractor contactsSearchInteractor) {
    // Plain assignment with no null check, which also means the presenter field cannot be private
    // or final.
    instance.contactsSearchInteractor = contactsSearchInteractor;
  }

  @InjectedFieldSignature("net.evvotec.sip.ui.mvp.presenters.contactsearch.DialPadSearchFragmentPresenter.uiPresenceDataMapper")
  public static void injectUiPresenceDataMapper(DialPadSearchFragmentPresenter instance, UiPresenceDataMapper uiPresenceDataMapper) {
    instance.uiPresenceDataMapper = uiPresenceDataMapper;
  }

  @InjectedFieldSignature("net.evvotec.sip.ui.mvp.presenters.contactsearch.DialPadSearchFragmentPresenter.callingUtils")
  public static void injectCallingUtils(DialPadSearchFragmentPresenter instance, CallingUtils callingUtils) {
    instance.callingUtils = callingUtils;
  }

  @InjectedFieldSignature("net.evvotec.sip.ui.mvp.presenters.contactsearch.DialPadSearchFragmentPresenter.contactSearchUiHelper")
  public static void injectContactSearchUiHelper(DialPadSearchFragmentPresenter instance, ContactSearchUiHelper contactSearchUiHelper) {
    // The setters are public and static, so a caller can replace only the UI helper on an existing
    // presenter.
    instance.contactSearchUiHelper = contactSearchUiHelper;
  }

  @InjectedFieldSignature("net.evvotec.sip.ui.mvp.presenters.contactsearch.DialPadSearchFragmentPresenter.analyticsParametersStorageHelper")
  public static void injectAnalyticsParametersStorageHelper(DialPadSearchFragmentPresenter instance, AnalyticsParametersStorageHelper analyticsParametersStorageHelper) {
    instance.analyticsParametersStorageHelper = analyticsParametersStorageHelper;
  }
}
