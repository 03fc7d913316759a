/*
 * Completes a MainFragmentPresenter by setting seven fields: the contacts pager interactor, the
 * main sections object, the chat features helper, a feature checker interactor, the app config
 * repository, the company SMS group provider and the SIP permission checker. Each dependency
 * arrives as a Provider in the constructor and is resolved only in injectMembers. There the value
 * is handed to a static setter that makes one assignment. The setters are public, so individual
 * fields can be replaced without a full injection.
 */
package net.evvotec.sip.ui.mvp.presenters.main;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import net.evvotec.sip.domain.interactors.chatshistory.ICompanySmsGroupProvider;
import net.evvotec.sip.domain.interactors.features.ChatFeaturesHelper;
import net.evvotec.sip.domain.interactors.features.IFeatureCheckerInteractor;
import net.evvotec.sip.domain.interactors.main.IContactsPagerInteractor;
import net.evvotec.sip.domain.repository.developer.settings.IAppConfigRepository;
import net.evvotec.sip.sip.SipPermissionChecker;
import net.evvotec.sip.ui.mvp.model.main.MainSections;

/**
 * Dagger-generated injector: sets each injected member of MainFragmentPresenter from its provider.
 */
@DaggerGenerated
@QualifierMetadata
public final class MainFragmentPresenter_MembersInjector implements MembersInjector<MainFragmentPresenter> {
  /**
   * Named interactorProvider and feeding the field named interactor, though its type is
   * IContactsPagerInteractor.
   */
  private final Provider<IContactsPagerInteractor> interactorProvider;
  private final Provider<MainSections> mainSectionsProvider;
  private final Provider<ChatFeaturesHelper> chatFeaturesHelperProvider;
  private final Provider<IFeatureCheckerInteractor> featureCheckerInteractorProvider;
  private final Provider<IAppConfigRepository> appConfigRepositoryProvider;
  private final Provider<ICompanySmsGroupProvider> companySmsGroupProviderProvider;
  private final Provider<SipPermissionChecker> sipPermissionCheckerProvider;

  /**
   * Seven providers in field order. Their type arguments all differ, so swapping two at a call
   * site fails to compile.
   */
  public MainFragmentPresenter_MembersInjector(Provider<IContactsPagerInteractor> interactorProvider, Provider<MainSections> mainSectionsProvider, Provider<ChatFeaturesHelper> chatFeaturesHelperProvider, Provider<IFeatureCheckerInteractor> featureCheckerInteractorProvider, Provider<IAppConfigRepository> appConfigRepositoryProvider, Provider<ICompanySmsGroupProvider> companySmsGroupProviderProvider, Provider<SipPermissionChecker> sipPermissionCheckerProvider) {
    this.interactorProvider = interactorProvider;
    this.mainSectionsProvider = mainSectionsProvider;
    this.chatFeaturesHelperProvider = chatFeaturesHelperProvider;
    this.featureCheckerInteractorProvider = featureCheckerInteractorProvider;
    this.appConfigRepositoryProvider = appConfigRepositoryProvider;
    this.companySmsGroupProviderProvider = companySmsGroupProviderProvider;
    this.sipPermissionCheckerProvider = sipPermissionCheckerProvider;
  }

  @Override
  public void injectMembers(MainFragmentPresenter instance) {
    // If a provider throws, fields on earlier lines are already set and later ones keep their
    // prior values.
    injectInteractor(instance, interactorProvider.get());
    injectMainSections(instance, mainSectionsProvider.get());
    injectChatFeaturesHelper(instance, chatFeaturesHelperProvider.get());
    // The feature checker is injected through the IFeatureCheckerInteractor interface here, unlike
    // in the MainActivityPresenter injector, which uses FeatureCheckerInteractor.
    injectFeatureCheckerInteractor(instance, featureCheckerInteractorProvider.get());
    injectAppConfigRepository(instance, appConfigRepositoryProvider.get());
    injectCompanySmsGroupProvider(instance, companySmsGroupProviderProvider.get());
    // The SIP permission checker is set last. No setter reads another field, so the order carries
    // no dependency.
    injectSipPermissionChecker(instance, sipPermissionCheckerProvider.get());
  }

  @InjectedFieldSignature("net.evvotec.sip.ui.mvp.presenters.main.MainFragmentPresenter.interactor")
  public static void injectInteractor(MainFragmentPresenter instance, IContactsPagerInteractor interactor) {
    // Direct write into the presenter's interactor field. The field has to be non-private, and the
    // value is stored without a null check.
    instance.interactor = interactor;
  }

  @InjectedFieldSignature("net.evvotec.sip.ui.mvp.presenters.main.MainFragmentPresenter.mainSections")
  public static void injectMainSections(MainFragmentPresenter instance, MainSections mainSections) {
    instance.mainSections = mainSections;
  }

  @InjectedFieldSignature("net.evvotec.sip.ui.mvp.presenters.main.MainFragmentPresenter.chatFeaturesHelper")
  public static void injectChatFeaturesHelper(MainFragmentPresenter instance, ChatFeaturesHelper chatFeaturesHelper) {
    instance.chatFeaturesHelper = chatFeaturesHelper;
  }

  @InjectedFieldSignature("net.evvotec.sip.ui.mvp.presenters.main.MainFragmentPresenter.featureCheckerInteractor")
  public static void injectFeatureCheckerInteractor(MainFragmentPresenter instance, IFeatureCheckerInteractor featureCheckerInteractor) {
    instance.featureCheckerInteractor = featureCheckerInteractor;
  }

  @InjectedFieldSignature("net.evvotec.sip.ui.mvp.presenters.main.MainFragmentPresenter.appConfigRepository")
  public static void injectAppConfigRepository(MainFragmentPresenter instance, IAppConfigRepository appConfigRepository) {
    instance.appConfigRepository = appConfigRepository;
  }

  @InjectedFieldSignature("net.evvotec.sip.ui.mvp.presenters.main.MainFragmentPresenter.companySmsGroupProvider")
  public static void injectCompanySmsGroupProvider(MainFragmentPresenter instance, ICompanySmsGroupProvider companySmsGroupProvider) {
    instance.companySmsGroupProvider = companySmsGroupProvider;
  }

  @InjectedFieldSignature("net.evvotec.sip.ui.mvp.presenters.main.MainFragmentPresenter.sipPermissionChecker")
  public static void injectSipPermissionChecker(MainFragmentPresenter instance, SipPermissionChecker sipPermissionChecker) {
    instance.sipPermissionChecker = sipPermissionChecker;
  }
}
