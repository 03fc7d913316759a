/*
 * Supplies IMessagingNotificationsProcessor to Dagger by building a
 * MessagingNotificationsProcessor. Its inputs are the chat, mute status, message notification,
 * silent mode, feature and contact repositories, plus a DbMessageDataMapper, the show-notification
 * use case and the no-user-facing result provider. The result has the type that the FCM listener
 * interactor factory in this package requests for its messaging input.
 */
package net.evvotec.sip.di.application.user.fcm

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata

import net.evvotec.sip.data.model.messaging.mapper.DbMessageDataMapper
import net.evvotec.sip.domain.interactors.fcm.IMessagingNotificationsProcessor
import net.evvotec.sip.domain.interactors.fcm.INoUserFacingPushProcessingResultProvider
import net.evvotec.sip.domain.interactors.fcm.MessagingNotificationsProcessor
import net.evvotec.sip.domain.repository.contacts.newcontacts.IContactRepository
import net.evvotec.sip.domain.repository.features.IFeaturesRepository
import net.evvotec.sip.domain.repository.messaging.IChatMuteStatusRepository
import net.evvotec.sip.domain.repository.messaging.IChatRepository
import net.evvotec.sip.domain.repository.notifications.IMessageNotificationsRepository
import net.evvotec.sip.domain.repository.settings.silentmode.ISilentModeRepository
import net.evvotec.sip.domain.usecase.ShowMessageNotificationUseCase

/**
 * DbMessageDataMapper and ShowMessageNotificationUseCase are requested as concrete classes, so
 * both must be bindable in the graph.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public class FcmModuleBinds_ProvideMessagingNotificationsProcessorFactory(
  private val module: FcmModuleBinds,
  private val chatRepositoryProvider: Provider<IChatRepository>,
  private val chatMuteStatusRepositoryProvider: Provider<IChatMuteStatusRepository>,
  private val messageNotificationsRepositoryProvider:
      Provider<IMessageNotificationsRepository>,
  private val silentModeRepositoryProvider: Provider<ISilentModeRepository>,
  private val featuresRepositoryProvider: Provider<IFeaturesRepository>,
  private val contactRepositoryProvider: Provider<IContactRepository>,
  private val dbMessageDataMapperProvider: Provider<DbMessageDataMapper>,
  private val showMessageNotificationUseCaseProvider: Provider<ShowMessageNotificationUseCase>,
  private val noUserFacingPushProcessingResultProviderProvider:
      Provider<INoUserFacingPushProcessingResultProvider>,
) : Factory<IMessagingNotificationsProcessor> {
  /**
   * Builds a new processor on every call, asking each of the nine providers once in constructor
   * parameter order. The no-user-facing provider here comes from the same binding that the
   * interactor and SIP configuration factories request.
   */
  override fun `get`(): IMessagingNotificationsProcessor =
      MessagingNotificationsProcessor(chatRepositoryProvider.get(),
      chatMuteStatusRepositoryProvider.get(), messageNotificationsRepositoryProvider.get(),
      silentModeRepositoryProvider.get(), featuresRepositoryProvider.get(),
      contactRepositoryProvider.get(), dbMessageDataMapperProvider.get(),
      showMessageNotificationUseCaseProvider.get(),
      noUserFacingPushProcessingResultProviderProvider.get())
}
