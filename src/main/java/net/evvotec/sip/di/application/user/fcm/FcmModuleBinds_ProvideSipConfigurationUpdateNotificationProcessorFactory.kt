/*
 * Supplies ISipConfigurationUpdateNotificationProcessor to Dagger by building a
 * SipConfigurationUpdateNotificationProcessor from the softphone controller and the no-user-facing
 * result provider.
 */
package net.evvotec.sip.di.application.user.fcm

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata

import net.evvotec.sip.domain.interactors.call.ISoftphoneController
import net.evvotec.sip.domain.interactors.fcm.INoUserFacingPushProcessingResultProvider
import net.evvotec.sip.domain.interactors.fcm.ISipConfigurationUpdateNotificationProcessor
import net.evvotec.sip.domain.interactors.fcm.SipConfigurationUpdateNotificationProcessor

/**
 * The incoming call processor factory requests the softphone controller by the same
 * ISoftphoneController type, so both processors draw on one binding.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public class FcmModuleBinds_ProvideSipConfigurationUpdateNotificationProcessorFactory(
  private val module: FcmModuleBinds,
  private val softphoneControllerProvider: Provider<ISoftphoneController>,
  private val noUserFacingPushProcessingResultProviderProvider:
      Provider<INoUserFacingPushProcessingResultProvider>,
) : Factory<ISipConfigurationUpdateNotificationProcessor> {
  /**
   * Builds a new processor per call, asking each provider once in constructor order.
   */
  override fun `get`(): ISipConfigurationUpdateNotificationProcessor =
      SipConfigurationUpdateNotificationProcessor(softphoneControllerProvider.get(),
      noUserFacingPushProcessingResultProviderProvider.get())
}
