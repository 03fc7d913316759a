/*
 * Fills four fields of SearchSmsRecipientsPresenter: smsRecipientsInteractor, contactsDataMapper,
 * smsContactsScreenTransitions and analyticsParametersStorage. The constructor stores a provider
 * for each. injectMembers calls each provider's get() once and routes the value through a static
 * setter that assigns the field directly.
 */
package net.evvotec.sip.ui.mvp.presenters;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import net.evvotec.sip.domain.analytics.AnalyticsParametersStorageHelper;
import net.evvotec.sip.domain.interactors.messaging.ISmsRecipientsInteractor;
import net.evvotec.sip.ui.mvp.model.contact.mapper.UiContactsDataMapper;
import net.evvotec.sip.ui.mvp.transitions.managechat.SmsContactsScreenTransitions;

/**
 * Dagger-generated injector: sets each injected member of SearchSmsRecipientsPresenter from its provider.
 */
@QualifierMetadata
@DaggerGenerated
public final class SearchSmsRecipientsPresenter_MembersInjector implements MembersInjector<SearchSmsRecipientsPresenter> {
  /**
   * One provider per injected field; none is invoked until injectMembers runs.
   */
  private final Provider<ISmsRecipientsInteractor> smsRecipientsInteractorProvider;
  private final Provider<UiContactsDataMapper> contactsDataMapperProvider;
  private final Provider<SmsContactsScreenTransitions> smsContactsScreenTransitionsProvider;
  private final Provider<AnalyticsParametersStorageHelper> analyticsParametersStorageProvider;

  /**
   * Each parameter has a distinct Provider type, so providers passed in the wrong order fail to
   * compile instead of landing in the wrong field.
   */
  public SearchSmsRecipientsPresenter_MembersInjector(Provider<ISmsRecipientsInteractor> smsRecipientsInteractorProvider, Provider<UiContactsDataMapper> contactsDataMapperProvider, Provider<SmsContactsScreenTransitions> smsContactsScreenTransitionsProvider, Provider<AnalyticsParametersStorageHelper> analyticsParametersStorageProvider) {
    this.smsRecipientsInteractorProvider = smsRecipientsInteractorProvider;
    this.contactsDataMapperProvider = contactsDataMapperProvider;
    this.smsContactsScreenTransitionsProvider = smsContactsScreenTransitionsProvider;
    this.analyticsParametersStorageProvider = analyticsParametersStorageProvider;
  }

  @Override
  public void injectMembers(SearchSmsRecipientsPresenter instance) {
    // Fields are written in declaration order. If one provider throws, earlier fields stay set and
    // later ones keep their old values.
    injectSmsRecipientsInteractor(instance, smsRecipientsInteractorProvider.get());
    injectContactsDataMapper(instance, contactsDataMapperProvider.get());
    // The screen transitions are supplied from outside the presenter, like the other dependencies.
    injectSmsContactsScreenTransitions(instance, smsContactsScreenTransitionsProvider.get());
    injectAnalyticsParametersStorage(instance, analyticsParametersStorageProvider.get());
  }

  /**
   * The annotation records the fully qualified field this setter writes; the write itself is a
   * plain assignment with no null check.
   */
  @InjectedFieldSignature("net.evvotec.sip.ui.mvp.presenters.SearchSmsRecipientsPresenter.smsRecipientsInteractor")
  public static void injectSmsRecipientsInteractor(SearchSmsRecipientsPresenter instance, ISmsRecipientsInteractor smsRecipientsInteractor) {
    instance.smsRecipientsInteractor = smsRecipientsInteractor;
  }

  /**
   * Replaces any mapper the presenter already held.
   */
  @InjectedFieldSignature("net.evvotec.sip.ui.mvp.presenters.SearchSmsRecipientsPresenter.contactsDataMapper")
  public static void injectContactsDataMapper(SearchSmsRecipientsPresenter instance, UiContactsDataMapper contactsDataMapper) {
    instance.contactsDataMapper = contactsDataMapper;
  }

  /**
   * Static, so this field can be set without an injector instance.
   */
  @InjectedFieldSignature("net.evvotec.sip.ui.mvp.presenters.SearchSmsRecipientsPresenter.smsContactsScreenTransitions")
  public static void injectSmsContactsScreenTransitions(SearchSmsRecipientsPresenter instance, SmsContactsScreenTransitions smsContactsScreenTransitions) {
    instance.smsContactsScreenTransitions = smsContactsScreenTransitions;
  }

  /**
   * Last field written by injectMembers; the field must be accessible from this package.
   */
  @InjectedFieldSignature("net.evvotec.sip.ui.mvp.presenters.SearchSmsRecipientsPresenter.analyticsParametersStorage")
  public static void injectAnalyticsParametersStorage(SearchSmsRecipientsPresenter instance, AnalyticsParametersStorageHelper analyticsParametersStorage) {
    instance.analyticsParametersStorage = analyticsParametersStorage;
  }
}
