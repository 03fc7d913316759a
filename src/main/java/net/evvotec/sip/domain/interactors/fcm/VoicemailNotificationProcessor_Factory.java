/*
 * Builds VoicemailNotificationProcessor objects from seven providers: global storage, contacts,
 * phone number parsing, notifications, voicemails, silent mode and a push processing result
 * provider. A get() call asks each provider once, in that order, and passes the results to
 * newInstance, which calls the processor's constructor. Every get() therefore constructs a new
 * processor; nothing is cached between calls. create() builds the factory from the same seven
 * providers, and newInstance lets code that already holds the dependencies skip the providers.
 */
package net.evvotec.sip.domain.interactors.fcm;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import net.evvotec.sip.data.datasource.storages.IGlobalStorage;
import net.evvotec.sip.domain.model.contact.IPhoneParser;
import net.evvotec.sip.domain.repository.contacts.newcontacts.IContactRepository;
import net.evvotec.sip.domain.repository.notifications.INotificationsRepository;
import net.evvotec.sip.domain.repository.settings.silentmode.ISilentModeRepository;
import net.evvotec.sip.domain.repository.voicemail.IVoicemailsRepository;


@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class VoicemailNotificationProcessor_Factory implements Factory<VoicemailNotificationProcessor> {
  /**
   * Every field keeps the provider itself rather than a value, so the dependency is fetched anew
   * on each get().
   */
  private final Provider<IGlobalStorage> globalStorageProvider;

  private final Provider<IContactRepository> contactRepositoryProvider;

  private final Provider<IPhoneParser> phoneParserProvider;

  private final Provider<INotificationsRepository> notificationsRepositoryProvider;

  private final Provider<IVoicemailsRepository> voicemailsRepositoryProvider;

  private final Provider<ISilentModeRepository> silentModeRepositoryProvider;

  /**
   * The doubled "ProviderProvider" is the injection provider for a type whose own name already
   * ends in Provider; its value becomes the processor's last constructor argument.
   */
  private final Provider<INoUserFacingPushProcessingResultProvider> noUserFacingPushProcessingResultProviderProvider;

  /**
   * The parameter order here matches create() and newInstance(); all seven types differ, so
   * swapping two arguments in one place would fail to compile rather than mix dependencies.
   */
  public VoicemailNotificationProcessor_Factory(Provider<IGlobalStorage> globalStorageProvider, Provider<IContactRepository> contactRepositoryProvider, Provider<IPhoneParser> phoneParserProvider, Provider<INotificationsRepository> notificationsRepositoryProvider, Provider<IVoicemailsRepository> voicemailsRepositoryProvider, Provider<ISilentModeRepository> silentModeRepositoryProvider, Provider<INoUserFacingPushProcessingResultProvider> noUserFacingPushProcessingResultProviderProvider) {
    this.globalStorageProvider = globalStorageProvider;
    this.contactRepositoryProvider = contactRepositoryProvider;
    this.phoneParserProvider = phoneParserProvider;
    this.notificationsRepositoryProvider = notificationsRepositoryProvider;
    this.voicemailsRepositoryProvider = voicemailsRepositoryProvider;
    this.silentModeRepositoryProvider = silentModeRepositoryProvider;
    this.noUserFacingPushProcessingResultProviderProvider = noUserFacingPushProcessingResultProviderProvider;
  }

  @Override
  public VoicemailNotificationProcessor get() {
    // The seven get() calls run left to right, so a provider that does work on get() does it in
    // this fixed order for every processor built.
    return newInstance(globalStorageProvider.get(), contactRepositoryProvider.get(), phoneParserProvider.get(), notificationsRepositoryProvider.get(), voicemailsRepositoryProvider.get(), silentModeRepositoryProvider.get(), noUserFacingPushProcessingResultProviderProvider.get());
  }

  /**
   * Same result as calling the constructor with these seven providers.
   */
  public static VoicemailNotificationProcessor_Factory create(Provider<IGlobalStorage> globalStorageProvider, Provider<IContactRepository> contactRepositoryProvider, Provider<IPhoneParser> phoneParserProvider, Provider<INotificationsRepository> notificationsRepositoryProvider, Provider<IVoicemailsRepository> voicemailsRepositoryProvider, Provider<ISilentModeRepository> silentModeRepositoryProvider, Provider<INoUserFacingPushProcessingResultProvider> noUserFacingPushProcessingResultProviderProvider) {
    return new VoicemailNotificationProcessor_Factory(globalStorageProvider, contactRepositoryProvider, phoneParserProvider, notificationsRepositoryProvider, voicemailsRepositoryProvider, silentModeRepositoryProvider, noUserFacingPushProcessingResultProviderProvider);
  }

  /**
   * Builds a processor from ready dependencies; nothing is resolved or checked here, and values
   * pass straight to the constructor.
   */
  public static VoicemailNotificationProcessor newInstance(IGlobalStorage globalStorage, IContactRepository contactRepository, IPhoneParser phoneParser, INotificationsRepository notificationsRepository, IVoicemailsRepository voicemailsRepository, ISilentModeRepository silentModeRepository, INoUserFacingPushProcessingResultProvider noUserFacingPushProcessingResultProvider) {
    return new VoicemailNotificationProcessor(globalStorage, contactRepository, phoneParser, notificationsRepository, voicemailsRepository, silentModeRepository, noUserFacingPushProcessingResultProvider);
  }
}
