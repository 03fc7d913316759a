/*
 * Supplies the voicemails interactor. On each get it resolves eight dependencies from their
 * providers, in declared order, and hands them to provideVoicemailsInteractor. That method
 * constructs a VoicemailsInteractor and returns it as IVoicemailsInteractor after a not-null
 * check. Building the factory itself only stores the module and the providers.
 */
package net.evvotec.sip.di.application.user.main;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import net.evvotec.sip.data.datasource.remoteconfig.IRemoteConfig;
import net.evvotec.sip.data.datasource.storages.IGlobalStorage;
import net.evvotec.sip.domain.interactors.main.IVoicemailsInteractor;
import net.evvotec.sip.domain.interactors.main.VoicemailsInteractor;
import net.evvotec.sip.domain.model.contact.IPhoneParser;
import net.evvotec.sip.domain.repository.block.IBlockedNumberRepository;
import net.evvotec.sip.domain.repository.contacts.newcontacts.IContactRepository;
import net.evvotec.sip.domain.repository.notifications.INotificationsRepository;
import net.evvotec.sip.domain.repository.settings.IVoicemailSettingsRepository;
import net.evvotec.sip.domain.repository.voicemail.IVoicemailsRepository;


/**
 * ScopeMetadata records no scope, and nothing is cached here, so each get builds a new
 * VoicemailsInteractor.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MainModule_ProvideVoicemailsInteractorFactory implements Factory<IVoicemailsInteractor> {
  private final MainModule module;

  /**
   * Providers are stored instead of instances, so each lookup is deferred to get and repeated on
   * every call.
   */
  private final Provider<IGlobalStorage> globalStorageProvider;

  private final Provider<IVoicemailsRepository> voicemailsRepositoryProvider;

  private final Provider<INotificationsRepository> notificationsRepositoryProvider;

  private final Provider<IContactRepository> contactRepositoryProvider;

  private final Provider<IBlockedNumberRepository> blockedNumberRepositoryProvider;

  private final Provider<IVoicemailSettingsRepository> voicemailSettingsRepositoryProvider;

  /**
   * IPhoneParser is resolved like any other dependency and passed on; the factory does not use it
   * itself.
   */
  private final Provider<IPhoneParser> phoneParserProvider;

  private final Provider<IRemoteConfig> remoteConfigProvider;

  /**
   * Only assigns fields and queries no provider, so it succeeds even before the dependencies can
   * be produced. Its nine parameters appear in the same order in create, and in resolved form in
   * get and provideVoicemailsInteractor.
   */
  public MainModule_ProvideVoicemailsInteractorFactory(MainModule module, Provider<IGlobalStorage> globalStorageProvider, Provider<IVoicemailsRepository> voicemailsRepositoryProvider, Provider<INotificationsRepository> notificationsRepositoryProvider, Provider<IContactRepository> contactRepositoryProvider, Provider<IBlockedNumberRepository> blockedNumberRepositoryProvider, Provider<IVoicemailSettingsRepository> voicemailSettingsRepositoryProvider, Provider<IPhoneParser> phoneParserProvider, Provider<IRemoteConfig> remoteConfigProvider) {
    this.module = module;
    this.globalStorageProvider = globalStorageProvider;
    this.voicemailsRepositoryProvider = voicemailsRepositoryProvider;
    this.notificationsRepositoryProvider = notificationsRepositoryProvider;
    this.contactRepositoryProvider = contactRepositoryProvider;
    this.blockedNumberRepositoryProvider = blockedNumberRepositoryProvider;
    this.voicemailSettingsRepositoryProvider = voicemailSettingsRepositoryProvider;
    this.phoneParserProvider = phoneParserProvider;
    this.remoteConfigProvider = remoteConfigProvider;
  }

  @Override
  public IVoicemailsInteractor get() {
    // Providers are queried left to right, from global storage first to remote config last. An
    // exception from one stops the rest, and no interactor is returned.
    return provideVoicemailsInteractor(module, globalStorageProvider.get(), voicemailsRepositoryProvider.get(), notificationsRepositoryProvider.get(), contactRepositoryProvider.get(), blockedNumberRepositoryProvider.get(), voicemailSettingsRepositoryProvider.get(), phoneParserProvider.get(), remoteConfigProvider.get());
  }

  /**
   * Takes the same nine arguments as the constructor, in the same order, and only forwards them.
   */
  public static MainModule_ProvideVoicemailsInteractorFactory create(MainModule module, Provider<IGlobalStorage> globalStorageProvider, Provider<IVoicemailsRepository> voicemailsRepositoryProvider, Provider<INotificationsRepository> notificationsRepositoryProvider, Provider<IContactRepository> contactRepositoryProvider, Provider<IBlockedNumberRepository> blockedNumberRepositoryProvider, Provider<IVoicemailSettingsRepository> voicemailSettingsRepositoryProvider, Provider<IPhoneParser> phoneParserProvider, Provider<IRemoteConfig> remoteConfigProvider) {
    return new MainModule_ProvideVoicemailsInteractorFactory(module, globalStorageProvider, voicemailsRepositoryProvider, notificationsRepositoryProvider, contactRepositoryProvider, blockedNumberRepositoryProvider, voicemailSettingsRepositoryProvider, phoneParserProvider, remoteConfigProvider);
  }

  /**
   * Usable without providers when the eight dependencies are already at hand. get routes through
   * it, so both paths build the interactor the same way.
   */
  public static IVoicemailsInteractor provideVoicemailsInteractor(MainModule instance, IGlobalStorage globalStorage, IVoicemailsRepository voicemailsRepository, INotificationsRepository notificationsRepository, IContactRepository contactRepository, IBlockedNumberRepository blockedNumberRepository, IVoicemailSettingsRepository voicemailSettingsRepository, IPhoneParser phoneParser, IRemoteConfig remoteConfig) {
    // Returns the new value unchanged, or throws NullPointerException if it is null. The argument
    // order must match the VoicemailsInteractor constructor.
    return Preconditions.checkNotNullFromProvides(new VoicemailsInteractor(globalStorage, voicemailsRepository, notificationsRepository, contactRepository, blockedNumberRepository, voicemailSettingsRepository, phoneParser, remoteConfig));
  }
}
