/*
 * Injects eighteen dependencies into an existing MainActivityPresenter. They run from the country
 * code interactor and contact repository, through a postponed app link store, an Android Context,
 * and the caller ID, hunt group, main, E911 portal, contact center and tele agent interactors, to
 * a notifications mapper, global storage, three analytics helpers, a feature checker, a shortcut
 * configurator and a system settings repository. The constructor only keeps one Provider per
 * dependency. injectMembers resolves all eighteen in a fixed order and passes each value to a
 * public static setter that performs one field assignment, so code holding a presenter can also
 * set any single field on its own.
 */
package net.evvotec.sip.ui.mvp.presenters.main;

import android.content.Context;
import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import net.evvotec.sip.data.datasource.storages.IGlobalStorage;
import net.evvotec.sip.data.model.notifications.manager.NotificationsDataMapper;
import net.evvotec.sip.domain.analytics.AnalyticsParametersStorageHelper;
import net.evvotec.sip.domain.analytics.SipAnalyticsHelper;
import net.evvotec.sip.domain.analytics.accessibility.AccessibilityAnalyticsHelper;
import net.evvotec.sip.domain.interactors.configuration.ICountryCodeInteractor;
import net.evvotec.sip.domain.interactors.e911.E911PortalInteractor;
import net.evvotec.sip.domain.interactors.features.FeatureCheckerInteractor;
import net.evvotec.sip.domain.interactors.main.IMainInteractor;
import net.evvotec.sip.domain.interactors.settings.ICallerIdInteractor;
import net.evvotec.sip.domain.interactors.settings.IHuntGroupsInteractor;
import net.evvotec.sip.domain.interactors.teleagent.IContactCenterInteractor;
import net.evvotec.sip.domain.interactors.teleagent.ITeleAgentInteractor;
import net.evvotec.sip.domain.repository.contacts.newcontacts.IContactRepository;
import net.evvotec.sip.domain.repository.settings.ISystemSettingsRepository;
import net.evvotec.sip.ui.mvp.model.applink.PostponedAppLinkStore;
import net.evvotec.sip.ui.service.IShortcutConfigurator;

/**
 * Dagger-generated injector: sets each injected member of MainActivityPresenter from its provider.
 */
@DaggerGenerated
@QualifierMetadata
public final class MainActivityPresenter_MembersInjector implements MembersInjector<MainActivityPresenter> {
  /**
   * Each provider field maps to exactly one presenter field with the same base name. No provider
   * is reused for two fields.
   */
  private final Provider<ICountryCodeInteractor> countryCodeInteractorProvider;
  private final Provider<IContactRepository> contactRepositoryProvider;
  private final Provider<PostponedAppLinkStore> postponedAppLinkStoreProvider;
  /**
   * The Context is a plain dependency here. Which Context object arrives depends on its binding.
   */
  private final Provider<Context> contextProvider;
  private final Provider<ICallerIdInteractor> callerIdInteractorProvider;
  private final Provider<IHuntGroupsInteractor> huntGroupsInteractorProvider;
  private final Provider<IMainInteractor> mainInteractorProvider;
  private final Provider<E911PortalInteractor> e911PortalInteractorProvider;
  private final Provider<IContactCenterInteractor> contactCenterInteractorProvider;
  private final Provider<ITeleAgentInteractor> teleAgentInteractorProvider;
  private final Provider<NotificationsDataMapper> notificationsDataMapperProvider;
  /**
   * IGlobalStorage and NotificationsDataMapper are imported from data-layer packages, yet they are
   * injected the same way as the domain and UI dependencies.
   */
  private final Provider<IGlobalStorage> globalStorageProvider;
  private final Provider<AnalyticsParametersStorageHelper> analyticsParametersStorageProvider;
  private final Provider<AccessibilityAnalyticsHelper> accessibilityAnalyticsHelperProvider;
  private final Provider<SipAnalyticsHelper> sipAnalyticsHelperProvider;
  private final Provider<FeatureCheckerInteractor> featureCheckerInteractorProvider;
  private final Provider<IShortcutConfigurator> shortcutConfiguratorProvider;
  /**
   * Last of the eighteen providers. Adding a dependency means adding a new field, a constructor
   * parameter, an injectMembers line and a setter, all kept in the same order.
   */
  private final Provider<ISystemSettingsRepository> systemSettingsRepositoryProvider;

  /**
   * Eighteen parameters in field order. Every type argument differs and generics are invariant, so
   * two swapped arguments are rejected at compile time rather than silently crossing fields.
   */
  public MainActivityPresenter_MembersInjector(Provider<ICountryCodeInteractor> countryCodeInteractorProvider, Provider<IContactRepository> contactRepositoryProvider, Provider<PostponedAppLinkStore> postponedAppLinkStoreProvider, Provider<Context> contextProvider, Provider<ICallerIdInteractor> callerIdInteractorProvider, Provider<IHuntGroupsInteractor> huntGroupsInteractorProvider, Provider<IMainInteractor> mainInteractorProvider, Provider<E911PortalInteractor> e911PortalInteractorProvider, Provider<IContactCenterInteractor> contactCenterInteractorProvider, Provider<ITeleAgentInteractor> teleAgentInteractorProvider, Provider<NotificationsDataMapper> notificationsDataMapperProvider, Provider<IGlobalStorage> globalStorageProvider, Provider<AnalyticsParametersStorageHelper> analyticsParametersStorageProvider, Provider<AccessibilityAnalyticsHelper> accessibilityAnalyticsHelperProvider, Provider<SipAnalyticsHelper> sipAnalyticsHelperProvider, Provider<FeatureCheckerInteractor> featureCheckerInteractorProvider, Provider<IShortcutConfigurator> shortcutConfiguratorProvider, Provider<ISystemSettingsRepository> systemSettingsRepositoryProvider) {
    this.countryCodeInteractorProvider = countryCodeInteractorProvider;
    this.contactRepositoryProvider = contactRepositoryProvider;
    this.postponedAppLinkStoreProvider = postponedAppLinkStoreProvider;
    this.contextProvider = contextProvider;
    this.callerIdInteractorProvider = callerIdInteractorProvider;
    this.huntGroupsInteractorProvider = huntGroupsInteractorProvider;
    this.mainInteractorProvider = mainInteractorProvider;
    this.e911PortalInteractorProvider = e911PortalInteractorProvider;
    this.contactCenterInteractorProvider = contactCenterInteractorProvider;
    this.teleAgentInteractorProvider = teleAgentInteractorProvider;
    this.notificationsDataMapperProvider = notificationsDataMapperProvider;
    this.globalStorageProvider = globalStorageProvider;
    this.analyticsParametersStorageProvider = analyticsParametersStorageProvider;
    this.accessibilityAnalyticsHelperProvider = accessibilityAnalyticsHelperProvider;
    this.sipAnalyticsHelperProvider = sipAnalyticsHelperProvider;
    this.featureCheckerInteractorProvider = featureCheckerInteractorProvider;
    this.shortcutConfiguratorProvider = shortcutConfiguratorProvider;
    this.systemSettingsRepositoryProvider = systemSettingsRepositoryProvider;
  }

  /**
   * Makes eighteen get() calls and eighteen assignments per call. Injecting the same presenter
   * twice replaces every field with whatever the providers return the second time.
   */
  @Override
  public void injectMembers(MainActivityPresenter instance) {
    // The order follows the field declarations, and no setter reads another field. The order
    // therefore matters only when a provider throws: fields on earlier lines are then set, and
    // later ones keep their old values.
    injectCountryCodeInteractor(instance, countryCodeInteractorProvider.get());
    injectContactRepository(instance, contactRepositoryProvider.get());
    injectPostponedAppLinkStore(instance, postponedAppLinkStoreProvider.get());
    // Context is set fourth, after the contact repository and the postponed app link store.
    // Nothing in this class depends on it being set earlier.
    injectContext(instance, contextProvider.get());
    injectCallerIdInteractor(instance, callerIdInteractorProvider.get());
    injectHuntGroupsInteractor(instance, huntGroupsInteractorProvider.get());
    injectMainInteractor(instance, mainInteractorProvider.get());
    injectE911PortalInteractor(instance, e911PortalInteractorProvider.get());
    injectContactCenterInteractor(instance, contactCenterInteractorProvider.get());
    injectTeleAgentInteractor(instance, teleAgentInteractorProvider.get());
    injectNotificationsDataMapper(instance, notificationsDataMapperProvider.get());
    injectGlobalStorage(instance, globalStorageProvider.get());
    // Three analytics helpers are set one after another, each into a separate field:
    // analyticsParametersStorage, accessibilityAnalyticsHelper and sipAnalyticsHelper.
    injectAnalyticsParametersStorage(instance, analyticsParametersStorageProvider.get());
    injectAccessibilityAnalyticsHelper(instance, accessibilityAnalyticsHelperProvider.get());
    injectSipAnalyticsHelper(instance, sipAnalyticsHelperProvider.get());
    injectFeatureCheckerInteractor(instance, featureCheckerInteractorProvider.get());
    injectShortcutConfigurator(instance, shortcutConfiguratorProvider.get());
    // The system settings repository is the last field set, so after this line the presenter holds
    // all eighteen dependencies.
    injectSystemSettingsRepository(instance, systemSettingsRepositoryProvider.get());
  }

  @InjectedFieldSignature("net.evvotec.sip.ui.mvp.presenters.main.MainActivityPresenter.countryCodeInteractor")
  public static void injectCountryCodeInteractor(MainActivityPresenter instance, ICountryCodeInteractor countryCodeInteractor) {
    // The provider's object is stored as is, with no null check and no copy. The field must be
    // non-private and non-final.
    instance.countryCodeInteractor = countryCodeInteractor;
  }

  @InjectedFieldSignature("net.evvotec.sip.ui.mvp.presenters.main.MainActivityPresenter.contactRepository")
  public static void injectContactRepository(MainActivityPresenter instance, IContactRepository contactRepository) {
    instance.contactRepository = contactRepository;
  }

  @InjectedFieldSignature("net.evvotec.sip.ui.mvp.presenters.main.MainActivityPresenter.postponedAppLinkStore")
  public static void injectPostponedAppLinkStore(MainActivityPresenter instance, PostponedAppLinkStore postponedAppLinkStore) {
    // The store is held by reference, so changes the presenter makes to it are visible to any
    // other holder of the same instance.
    instance.postponedAppLinkStore = postponedAppLinkStore;
  }

  @InjectedFieldSignature("net.evvotec.sip.ui.mvp.presenters.main.MainActivityPresenter.context")
  public static void injectContext(MainActivityPresenter instance, Context context) {
    // Overwrites any Context the presenter already held.
    instance.context = context;
  }

  @InjectedFieldSignature("net.evvotec.sip.ui.mvp.presenters.main.MainActivityPresenter.callerIdInteractor")
  public static void injectCallerIdInteractor(MainActivityPresenter instance, ICallerIdInteractor callerIdInteractor) {
    instance.callerIdInteractor = callerIdInteractor;
  }

  @InjectedFieldSignature("net.evvotec.sip.ui.mvp.presenters.main.MainActivityPresenter.huntGroupsInteractor")
  public static void injectHuntGroupsInteractor(MainActivityPresenter instance, IHuntGroupsInteractor huntGroupsInteractor) {
    // This is the same IHuntGroupsInteractor type that CallHistoryPresenter receives. Each
    // presenter holds its own reference, and they share one object only if the provider returns a
    // shared one.
    instance.huntGroupsInteractor = huntGroupsInteractor;
  }

  @InjectedFieldSignature("net.evvotec.sip.ui.mvp.presenters.main.MainActivityPresenter.mainInteractor")
  public static void injectMainInteractor(MainActivityPresenter instance, IMainInteractor mainInteractor) {
    instance.mainInteractor = mainInteractor;
  }

  @InjectedFieldSignature("net.evvotec.sip.ui.mvp.presenters.main.MainActivityPresenter.e911PortalInteractor")
  public static void injectE911PortalInteractor(MainActivityPresenter instance, E911PortalInteractor e911PortalInteractor) {
    instance.e911PortalInteractor = e911PortalInteractor;
  }

  @InjectedFieldSignature("net.evvotec.sip.ui.mvp.presenters.main.MainActivityPresenter.contactCenterInteractor")
  public static void injectContactCenterInteractor(MainActivityPresenter instance, IContactCenterInteractor contactCenterInteractor) {
    instance.contactCenterInteractor = contactCenterInteractor;
  }

  @InjectedFieldSignature("net.evvotec.sip.ui.mvp.presenters.main.MainActivityPresenter.teleAgentInteractor")
  public static void injectTeleAgentInteractor(MainActivityPresenter instance, ITeleAgentInteractor teleAgentInteractor) {
    // Written without checks, so a null from the provider leaves the presenter holding null in
    // teleAgentInteractor.
    instance.teleAgentInteractor = teleAgentInteractor;
  }

  @InjectedFieldSignature("net.evvotec.sip.ui.mvp.presenters.main.MainActivityPresenter.notificationsDataMapper")
  public static void injectNotificationsDataMapper(MainActivityPresenter instance, NotificationsDataMapper notificationsDataMapper) {
    instance.notificationsDataMapper = notificationsDataMapper;
  }

  @InjectedFieldSignature("net.evvotec.sip.ui.mvp.presenters.main.MainActivityPresenter.globalStorage")
  public static void injectGlobalStorage(MainActivityPresenter instance, IGlobalStorage globalStorage) {
    instance.globalStorage = globalStorage;
  }

  @InjectedFieldSignature("net.evvotec.sip.ui.mvp.presenters.main.MainActivityPresenter.analyticsParametersStorage")
  public static void injectAnalyticsParametersStorage(MainActivityPresenter instance, AnalyticsParametersStorageHelper analyticsParametersStorage) {
    // The field is named analyticsParametersStorage while its type is
    // AnalyticsParametersStorageHelper, matching the naming in the call history and chats history
    // injectors.
    instance.analyticsParametersStorage = analyticsParametersStorage;
  }

  @InjectedFieldSignature("net.evvotec.sip.ui.mvp.presenters.main.MainActivityPresenter.accessibilityAnalyticsHelper")
  public static void injectAccessibilityAnalyticsHelper(MainActivityPresenter instance, AccessibilityAnalyticsHelper accessibilityAnalyticsHelper) {
    instance.accessibilityAnalyticsHelper = accessibilityAnalyticsHelper;
  }

  @InjectedFieldSignature("net.evvotec.sip.ui.mvp.presenters.main.MainActivityPresenter.sipAnalyticsHelper")
  public static void injectSipAnalyticsHelper(MainActivityPresenter instance, SipAnalyticsHelper sipAnalyticsHelper) {
    instance.sipAnalyticsHelper = sipAnalyticsHelper;
  }

  @InjectedFieldSignature("net.evvotec.sip.ui.mvp.presenters.main.MainActivityPresenter.featureCheckerInteractor")
  public static void injectFeatureCheckerInteractor(MainActivityPresenter instance, FeatureCheckerInteractor featureCheckerInteractor) {
    // Here the type is FeatureCheckerInteractor, while MainFragmentPresenter's injector uses
    // IFeatureCheckerInteractor, so the two presenters' fields are typed differently.
    instance.featureCheckerInteractor = featureCheckerInteractor;
  }

  @InjectedFieldSignature("net.evvotec.sip.ui.mvp.presenters.main.MainActivityPresenter.shortcutConfigurator")
  public static void injectShortcutConfigurator(MainActivityPresenter instance, IShortcutConfigurator shortcutConfigurator) {
    instance.shortcutConfigurator = shortcutConfigurator;
  }

  @InjectedFieldSignature("net.evvotec.sip.ui.mvp.presenters.main.MainActivityPresenter.systemSettingsRepository")
  public static void injectSystemSettingsRepository(MainActivityPresenter instance, ISystemSettingsRepository systemSettingsRepository) {
    // Public and static, so a single dependency such as the system settings repository can be
    // swapped on an existing presenter without resolving the other seventeen providers.
    instance.systemSettingsRepository = systemSettingsRepository;
  }
}
