/*
 * Creates MessagingNotificationsProcessor for Dagger. Nine providers, one per constructor
 * parameter, are captured by the constructor or by create. get() resolves them and passes the
 * values through newInstance, which builds a new processor on every call.
 */
package net.evvotec.sip.domain.interactors.fcm;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import net.evvotec.sip.data.model.messaging.mapper.DbMessageDataMapper;
import net.evvotec.sip.domain.repository.contacts.newcontacts.IContactRepository;
import net.evvotec.sip.domain.repository.features.IFeaturesRepository;
import net.evvotec.sip.domain.repository.messaging.IChatMuteStatusRepository;
import net.evvotec.sip.domain.repository.messaging.IChatRepository;
import net.evvotec.sip.domain.repository.notifications.IMessageNotificationsRepository;
import net.evvotec.sip.domain.repository.settings.silentmode.ISilentModeRepository;
import net.evvotec.sip.domain.usecase.ShowMessageNotificationUseCase;


/**
 * Metadata annotations with nothing listed: no scope and no qualifier.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MessagingNotificationsProcessor_Factory implements Factory<MessagingNotificationsProcessor> {
  /**
   * Providers are kept rather than instances, so each dependency is looked up again on each get().
   */
  private final Provider<IChatRepository> chatRepositoryProvider;

  private final Provider<IChatMuteStatusRepository> chatMuteStatusRepositoryProvider;

  private final Provider<IMessageNotificationsRepository> messageNotificationsRepositoryProvider;

  private final Provider<ISilentModeRepository> silentModeRepositoryProvider;

  private final Provider<IFeaturesRepository> featuresRepositoryProvider;

  private final Provider<IContactRepository> contactRepositoryProvider;

  /**
   * The mapper is a concrete class, so its provider yields exactly DbMessageDataMapper.
   */
  private final Provider<DbMessageDataMapper> dbMessageDataMapperProvider;

  private final Provider<ShowMessageNotificationUseCase> showMessageNotificationUseCaseProvider;

  /**
   * Same interface type that FcmListenerServiceInteractor_Factory also takes; each factory holds
   * its own provider field for it.
   */
  private final Provider<INoUserFacingPushProcessingResultProvider> noUserFacingPushProcessingResultProviderProvider;

  /**
   * Stores the providers and does nothing else.
   */
  public MessagingNotificationsProcessor_Factory(Provider<IChatRepository> chatRepositoryProvider, Provider<IChatMuteStatusRepository> chatMuteStatusRepositoryProvider, Provider<IMessageNotificationsRepository> messageNotificationsRepositoryProvider, Provider<ISilentModeRepository> silentModeRepositoryProvider, Provider<IFeaturesRepository> featuresRepositoryProvider, Provider<IContactRepository> contactRepositoryProvider, Provider<DbMessageDataMapper> dbMessageDataMapperProvider, Provider<ShowMessageNotificationUseCase> showMessageNotificationUseCaseProvider, Provider<INoUserFacingPushProcessingResultProvider> noUserFacingPushProcessingResultProviderProvider) {
    this.chatRepositoryProvider = chatRepositoryProvider;
    this.chatMuteStatusRepositoryProvider = chatMuteStatusRepositoryProvider;
    this.messageNotificationsRepositoryProvider = messageNotificationsRepositoryProvider;
    this.silentModeRepositoryProvider = silentModeRepositoryProvider;
    this.featuresRepositoryProvider = featuresRepositoryProvider;
    this.contactRepositoryProvider = contactRepositoryProvider;
    this.dbMessageDataMapperProvider = dbMessageDataMapperProvider;
    this.showMessageNotificationUseCaseProvider = showMessageNotificationUseCaseProvider;
    this.noUserFacingPushProcessingResultProviderProvider = noUserFacingPushProcessingResultProviderProvider;
  }

  @Override
  public MessagingNotificationsProcessor get() {
    // Resolves the providers in constructor order; if a provider fails, no processor is returned.
    return newInstance(chatRepositoryProvider.get(), chatMuteStatusRepositoryProvider.get(), messageNotificationsRepositoryProvider.get(), silentModeRepositoryProvider.get(), featuresRepositoryProvider.get(), contactRepositoryProvider.get(), dbMessageDataMapperProvider.get(), showMessageNotificationUseCaseProvider.get(), noUserFacingPushProcessingResultProviderProvider.get());
  }

  /**
   * Static counterpart of the constructor, with identical parameters.
   */
  public static MessagingNotificationsProcessor_Factory create(Provider<IChatRepository> chatRepositoryProvider, Provider<IChatMuteStatusRepository> chatMuteStatusRepositoryProvider, Provider<IMessageNotificationsRepository> messageNotificationsRepositoryProvider, Provider<ISilentModeRepository> silentModeRepositoryProvider, Provider<IFeaturesRepository> featuresRepositoryProvider, Provider<IContactRepository> contactRepositoryProvider, Provider<DbMessageDataMapper> dbMessageDataMapperProvider, Provider<ShowMessageNotificationUseCase> showMessageNotificationUseCaseProvider, Provider<INoUserFacingPushProcessingResultProvider> noUserFacingPushProcessingResultProviderProvider) {
    return new MessagingNotificationsProcessor_Factory(chatRepositoryProvider, chatMuteStatusRepositoryProvider, messageNotificationsRepositoryProvider, silentModeRepositoryProvider, featuresRepositoryProvider, contactRepositoryProvider, dbMessageDataMapperProvider, showMessageNotificationUseCaseProvider, noUserFacingPushProcessingResultProviderProvider);
  }

  /**
   * Builds the processor from ready dependencies passed by position, so any reordering of the
   * constructor parameters must be mirrored in this call.
   */
  public static MessagingNotificationsProcessor newInstance(IChatRepository chatRepository, IChatMuteStatusRepository chatMuteStatusRepository, IMessageNotificationsRepository messageNotificationsRepository, ISilentModeRepository silentModeRepository, IFeaturesRepository featuresRepository, IContactRepository contactRepository, DbMessageDataMapper dbMessageDataMapper, ShowMessageNotificationUseCase showMessageNotificationUseCase, INoUserFacingPushProcessingResultProvider noUserFacingPushProcessingResultProvider) {
    return new MessagingNotificationsProcessor(chatRepository, chatMuteStatusRepository, messageNotificationsRepository, silentModeRepository, featuresRepository, contactRepository, dbMessageDataMapper, showMessageNotificationUseCase, noUserFacingPushProcessingResultProvider);
  }
}
