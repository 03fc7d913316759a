/*
 * Populates five fields of a ContactsSearchFragmentPresenter: the contacts search interactor, the
 * presence mapper, the calling utilities, the contact search UI helper and the analytics parameter
 * storage. The constructor captures one Provider per field. injectMembers calls get() on each in
 * declaration order and passes the value to a static setter, and each setter makes one assignment.
 * DialPadSearchFragmentPresenter is filled from the same five types.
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
 * Dagger-generated injector: sets each injected member of ContactsSearchFragmentPresenter from its provider.
 */
@DaggerGenerated
@QualifierMetadata
public final class ContactsSearchFragmentPresenter_MembersInjector implements MembersInjector<ContactsSearchFragmentPresenter> {
  private final Provider<IContactsSearchInteractor> contactsSearchInteractorProvider;
  private final Provider<UiPresenceDataMapper> uiPresenceDataMapperProvider;
  private final Provider<CallingUtils> callingUtilsProvider;
  private final Provider<ContactSearchUiHelper> contactSearchUiHelperProvider;
  private final Provider<AnalyticsParametersStorageHelper> analyticsParametersStorageProvider;

  /**
   * The five providers have five different type arguments, so swapping two positions fails to
   * compile instead of silently crossing fields.
   */
  public ContactsSearchFragmentPresenter_MembersInjector(Provider<IContactsSearchInteractor> contactsSearchInteractorProvider, Provider<UiPresenceDataMapper> uiPresenceDataMapperProvider, Provider<CallingUtils> callingUtilsProvider, Provider<ContactSearchUiHelper> contactSearchUiHelperProvider, Provider<AnalyticsParametersStorageHelper> analyticsParametersStorageProvider) {
    this.contactsSearchInteractorProvider = contactsSearchInteractorProvider;
    this.uiPresenceDataMapperProvider = uiPresenceDataMapperProvider;
    this.callingUtilsProvider = callingUtilsProvider;
    this.contactSearchUiHelperProvider = contactSearchUiHelperProvider;
    this.analyticsParametersStorageProvider = analyticsParametersStorageProvider;
  }

  /**
   * Asks every provider again on each call, so injecting the same presenter twice replaces all
   * five fields.
   */
  @Override
  public void injectMembers(ContactsSearchFragmentPresenter instance) {
    // If a provider's get() throws, fields set on earlier lines stay set and later ones keep their
    // previous values.
    injectContactsSearchInteractor(instance, contactsSearchInteractorProvider.get());
    injectUiPresenceDataMapper(instance, uiPresenceDataMapperProvider.get());
    injectCallingUtils(instance, callingUtilsProvider.get());
    injectContactSearchUiHelper(instance, contactSearchUiHelperProvider.get());
    // Analytics storage is written last. No setter reads another field, so the order carries no
    // dependency.
    injectAnalyticsParametersStorage(instance, analyticsParametersStorageProvider.get());
  }

  /**
   * The annotation string records which presenter field this setter writes.
   */
  @InjectedFieldSignature("net.evvotec.sip.ui.mvp.presenters.contactsearch.ContactsSearchFragmentPresenter.contactsSearchInteractor")
  public static void injectContactsSearchInteractor(ContactsSearchFragmentPresenter instance, IContactsSearchInteractor contactsSearchInteractor) {
    // Direct assignment without a null check, so the presenter field must be non-private and
    // non-final.
    instance.contactsSearchInteractor = contactsSearchInteractor;
  }

  @InjectedFieldSignature("net.evvotec.sip.ui.mvp.presenters.contactsearch.ContactsSearchFragmentPresenter.uiPresenceDataMapper")
  public static void injectUiPresenceDataMapper(ContactsSearchFragmentPresenter instance, UiPresenceDataMapper uiPresenceDataMapper) {
    instance.uiPresenceDataMapper = uiPresenceDataMapper;
  }

  @InjectedFieldSignature("net.evvotec.sip.ui.mvp.presenters.contactsearch.ContactsSearchFragmentPresenter.callingUtils")
  public static void injectCallingUtils(ContactsSearchFragmentPresenter instance, CallingUtils callingUtils) {
    instance.callingUtils = callingUtils;
  }

  @InjectedFieldSignature("net.evvotec.sip.ui.mvp.presenters.contactsearch.ContactsSearchFragmentPresenter.contactSearchUiHelper")
  public static void injectContactSearchUiHelper(ContactsSearchFragmentPresenter instance, ContactSearchUiHelper contactSearchUiHelper) {
    instance.contactSearchUiHelper = contactSearchUiHelper;
  }

  /**
   * The presenter field is named analyticsParametersStorage although its type is
   * AnalyticsParametersStorageHelper. The dial pad presenter names the same dependency
   * analyticsParametersStorageHelper.
   */
  @InjectedFieldSignature("net.evvotec.sip.ui.mvp.presenters.contactsearch.ContactsSearchFragmentPresenter.analyticsParametersStorage")
  public static void injectAnalyticsParametersStorage(ContactsSearchFragmentPresenter instance, AnalyticsParametersStorageHelper analyticsParametersStorage) {
    instance.analyticsParametersStorage = analyticsParametersStorage;
  }
}
