/*
 * Supplies IIncomingCallNotificationProcessor to Dagger by building an
 * IncomingCallNotificationProcessor from the softphone controller and the app state repository.
 */
package net.evvotec.sip.di.application.user.fcm

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata

import net.evvotec.sip.domain.interactors.call.ISoftphoneController
import net.evvotec.sip.domain.interactors.fcm.IIncomingCallNotificationProcessor
import net.evvotec.sip.domain.interactors.fcm.IncomingCallNotificationProcessor
import net.evvotec.sip.domain.repository.app.IAppStateRepository

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public class FcmModuleBinds_ProvideIncomingCallNotificationProcessorFactory(
  private val module: FcmModuleBinds,
  private val softphoneControllerProvider: Provider<ISoftphoneController>,
  private val appStateRepositoryProvider: Provider<IAppStateRepository>,
) : Factory<IIncomingCallNotificationProcessor> {
  /**
   * Each call builds a fresh processor, asking the two providers in constructor order. The app
   * state repository binding is also used by the no-user-facing result provider factory.
   */
  override fun `get`(): IIncomingCallNotificationProcessor =
      IncomingCallNotificationProcessor(softphoneControllerProvider.get(),
      appStateRepositoryProvider.get())
}
