/*
 * Produces the contacts pager interactor for injection. The MainModule and fourteen providers are
 * captured at construction, and get() resolves all fourteen in field order. It forwards them to
 * the static provideContactsPagerInteractor, which calls the ContactsPagerInteractor constructor
 * and returns the object through Dagger's non-null check. The same parameter sequence runs through
 * the fields, constructor, create(), get() and the static method, so a dependency added or
 * reordered in one place must change in all five. No instance is held between calls.
 */
package net.evvotec.sip.di.application.user.main;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import net.evvotec.sip.data.datasource.storages.IGlobalStorage;
import net.evvotec.sip.domain.interactors.main.ContactsPagerInteractor;
import net.evvotec.sip.domain.interactors.main.IContactsPagerInteractor;
import net.evvotec.sip.domain.repository.call.ICallHistoryRepository;
import net.evvotec.sip.domain.repository.contacts.newcontacts.IContactRepository;
import net.evvotec.sip.domain.repository.developer.settings.IAppConfigRepository;
import net.evvotec.sip.domain.repository.device.IPowerRepository;
import net.evvotec.sip.domain.repository.messaging.IChatRepository;
import net.evvotec.sip.domain.repository.messaging.IMessagingRepository;
import net.evvotec.sip.domain.repository.messaging.IPresenceRepository;
import net.evvotec.sip.domain.repository.notifications.INotificationsSystemSettingsRepository;
import net.evvotec.sip.domain.repository.settings.ISystemSettingsRepository;
import net.evvotec.sip.domain.repository.settings.silentmode.ISilentModeRepository;
import net.evvotec.sip.domain.repository.voicemail.IVoicemailsRepository;
import net.evvotec.sip.domain.usecase.IsSmsEnabledUseCase;
import net.evvotec.sip.domain.usecase.ObservePresenceUseCase;


/**
 * The empty scope metadata marks the binding unscoped, and the empty qualifier metadata marks it
 * unqualified. This class keeps no result, so each get() yields a distinct interactor.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MainModule_ProvideContactsPagerInteractorFactory implements Factory<IContactsPagerInteractor> {
  /**
   * Forwarded as the instance argument of the static method; nothing in this class calls a method
   * on it.
   */
  private final MainModule module;

  /**
   * All fourteen provider fields are final and written once by the constructor. get() reads every
   * one, so each call asks fourteen providers for a value.
   */
  private final Provider<IGlobalStorage> iGlobalStorageProvider;

  private final Provider<IVoicemailsRepository> iVoicemailsRepositoryProvider;

  private final Provider<IChatRepository> iChatRepositoryProvider;

  private final Provider<IMessagingRepository> iMessagingRepositoryProvider;

  private final Provider<IPresenceRepository> iPresenceRepositoryProvider;

  private final Provider<ICallHistoryRepository> iCallHistoryRepositoryProvider;

  private final Provider<IContactRepository> iContactRepositoryProvider;

  private final Provider<IsSmsEnabledUseCase> isSmsEnabledUseCaseProvider;

  private final Provider<ISilentModeRepository> iSilentModeRepositoryProvider;

  private final Provider<ISystemSettingsRepository> iSystemSettingsRepositoryProvider;

  private final Provider<INotificationsSystemSettingsRepository> iNotificationsSystemSettingsRepositoryProvider;

  private final Provider<IPowerRepository> iPowerRepositoryProvider;

  private final Provider<IAppConfigRepository> iAppConfigRepositoryProvider;

  private final Provider<ObservePresenceUseCase> observePresenceUseCaseProvider;

  /**
   * Stores the arguments unchecked. A null provider is detected only as a NullPointerException
   * inside get().
   */
  public MainModule_ProvideContactsPagerInteractorFactory(MainModule module, Provider<IGlobalStorage> iGlobalStorageProvider, Provider<IVoicemailsRepository> iVoicemailsRepositoryProvider, Provider<IChatRepository> iChatRepositoryProvider, Provider<IMessagingRepository> iMessagingRepositoryProvider, Provider<IPresenceRepository> iPresenceRepositoryProvider, Provider<ICallHistoryRepository> iCallHistoryRepositoryProvider, Provider<IContactRepository> iContactRepositoryProvider, Provider<IsSmsEnabledUseCase> isSmsEnabledUseCaseProvider, Provider<ISilentModeRepository> iSilentModeRepositoryProvider, Provider<ISystemSettingsRepository> iSystemSettingsRepositoryProvider, Provider<INotificationsSystemSettingsRepository> iNotificationsSystemSettingsRepositoryProvider, Provider<IPowerRepository> iPowerRepositoryProvider, Provider<IAppConfigRepository> iAppConfigRepositoryProvider, Provider<ObservePresenceUseCase> observePresenceUseCaseProvider) {
    this.module = module;
    this.iGlobalStorageProvider = iGlobalStorageProvider;
    this.iVoicemailsRepositoryProvider = iVoicemailsRepositoryProvider;
    this.iChatRepositoryProvider = iChatRepositoryProvider;
    this.iMessagingRepositoryProvider = iMessagingRepositoryProvider;
    this.iPresenceRepositoryProvider = iPresenceRepositoryProvider;
    this.iCallHistoryRepositoryProvider = iCallHistoryRepositoryProvider;
    this.iContactRepositoryProvider = iContactRepositoryProvider;
    this.isSmsEnabledUseCaseProvider = isSmsEnabledUseCaseProvider;
    this.iSilentModeRepositoryProvider = iSilentModeRepositoryProvider;
    this.iSystemSettingsRepositoryProvider = iSystemSettingsRepositoryProvider;
    this.iNotificationsSystemSettingsRepositoryProvider = iNotificationsSystemSettingsRepositoryProvider;
    this.iPowerRepositoryProvider = iPowerRepositoryProvider;
    this.iAppConfigRepositoryProvider = iAppConfigRepositoryProvider;
    this.observePresenceUseCaseProvider = observePresenceUseCaseProvider;
  }

  /**
   * Implements Factory's get(). Holders of this factory obtain an interactor only through this
   * method or through the static provideContactsPagerInteractor.
   */
  @Override
  public IContactsPagerInteractor get() {
    // Arguments are evaluated left to right, so global storage is requested first and the
    // observe-presence use case last. If any provider throws, the remaining ones are not asked and
    // no interactor is created.
    return provideContactsPagerInteractor(module, iGlobalStorageProvider.get(), iVoicemailsRepositoryProvider.get(), iChatRepositoryProvider.get(), iMessagingRepositoryProvider.get(), iPresenceRepositoryProvider.get(), iCallHistoryRepositoryProvider.get(), iContactRepositoryProvider.get(), isSmsEnabledUseCaseProvider.get(), iSilentModeRepositoryProvider.get(), iSystemSettingsRepositoryProvider.get(), iNotificationsSystemSettingsRepositoryProvider.get(), iPowerRepositoryProvider.get(), iAppConfigRepositoryProvider.get(), observePresenceUseCaseProvider.get());
  }

  /**
   * Static shortcut to the constructor, with identical parameters and no added checks.
   */
  public static MainModule_ProvideContactsPagerInteractorFactory create(MainModule module, Provider<IGlobalStorage> iGlobalStorageProvider, Provider<IVoicemailsRepository> iVoicemailsRepositoryProvider, Provider<IChatRepository> iChatRepositoryProvider, Provider<IMessagingRepository> iMessagingRepositoryProvider, Provider<IPresenceRepository> iPresenceRepositoryProvider, Provider<ICallHistoryRepository> iCallHistoryRepositoryProvider, Provider<IContactRepository> iContactRepositoryProvider, Provider<IsSmsEnabledUseCase> isSmsEnabledUseCaseProvider, Provider<ISilentModeRepository> iSilentModeRepositoryProvider, Provider<ISystemSettingsRepository> iSystemSettingsRepositoryProvider, Provider<INotificationsSystemSettingsRepository> iNotificationsSystemSettingsRepositoryProvider, Provider<IPowerRepository> iPowerRepositoryProvider, Provider<IAppConfigRepository> iAppConfigRepositoryProvider, Provider<ObservePresenceUseCase> observePresenceUseCaseProvider) {
    return new MainModule_ProvideContactsPagerInteractorFactory(module, iGlobalStorageProvider, iVoicemailsRepositoryProvider, iChatRepositoryProvider, iMessagingRepositoryProvider, iPresenceRepositoryProvider, iCallHistoryRepositoryProvider, iContactRepositoryProvider, isSmsEnabledUseCaseProvider, iSilentModeRepositoryProvider, iSystemSettingsRepositoryProvider, iNotificationsSystemSettingsRepositoryProvider, iPowerRepositoryProvider, iAppConfigRepositoryProvider, observePresenceUseCaseProvider);
  }

  /**
   * Builds the interactor from values already in hand, without the providers. The values reach the
   * ContactsPagerInteractor constructor in the order they arrive. checkNotNullFromProvides throws
   * a NullPointerException if its argument is null and otherwise returns it unchanged; a new
   * expression is never null.
   */
  public static IContactsPagerInteractor provideContactsPagerInteractor(MainModule instance, IGlobalStorage iGlobalStorage, IVoicemailsRepository iVoicemailsRepository, IChatRepository iChatRepository, IMessagingRepository iMessagingRepository, IPresenceRepository iPresenceRepository, ICallHistoryRepository iCallHistoryRepository, IContactRepository iContactRepository, IsSmsEnabledUseCase isSmsEnabledUseCase, ISilentModeRepository iSilentModeRepository, ISystemSettingsRepository iSystemSettingsRepository, INotificationsSystemSettingsRepository iNotificationsSystemSettingsRepository, IPowerRepository iPowerRepository, IAppConfigRepository iAppConfigRepository, ObservePresenceUseCase observePresenceUseCase) {
    // The caller receives the object typed only as IContactsPagerInteractor.
    return Preconditions.checkNotNullFromProvides(new ContactsPagerInteractor(iGlobalStorage, iVoicemailsRepository, iChatRepository, iMessagingRepository, iPresenceRepository, iCallHistoryRepository, iContactRepository, isSmsEnabledUseCase, iSilentModeRepository, iSystemSettingsRepository, iNotificationsSystemSettingsRepository, iPowerRepository, iAppConfigRepository, observePresenceUseCase));
  }
}
