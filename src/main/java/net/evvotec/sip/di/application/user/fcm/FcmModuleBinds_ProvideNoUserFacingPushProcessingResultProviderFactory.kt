/*
 * Supplies INoUserFacingPushProcessingResultProvider to Dagger by wrapping the app state
 * repository in a NoUserFacingPushProcessingResultProvider.
 */
package net.evvotec.sip.di.application.user.fcm

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata

import net.evvotec.sip.domain.interactors.fcm.INoUserFacingPushProcessingResultProvider
import net.evvotec.sip.domain.interactors.fcm.NoUserFacingPushProcessingResultProvider
import net.evvotec.sip.domain.repository.app.IAppStateRepository

/**
 * The interactor, messaging and SIP configuration factories in this package all request this
 * output type.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public class FcmModuleBinds_ProvideNoUserFacingPushProcessingResultProviderFactory(
  private val module: FcmModuleBinds,
  private val appStateRepositoryProvider: Provider<IAppStateRepository>,
) : Factory<INoUserFacingPushProcessingResultProvider> {
  /**
   * Each call creates a new provider object, since this factory caches nothing.
   */
  override fun `get`(): INoUserFacingPushProcessingResultProvider =
      NoUserFacingPushProcessingResultProvider(appStateRepositoryProvider.get())
}
