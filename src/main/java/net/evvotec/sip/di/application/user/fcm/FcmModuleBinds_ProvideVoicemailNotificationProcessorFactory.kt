/*
 * Builds a voicemail notification processor each time get is called, taking one value from each of
 * seven providers and passing them in constructor order to VoicemailNotificationProcessor, which
 * is returned through its IVoicemailNotificationProcessor interface. The providers are read only
 * inside get, so nothing is resolved when the factory is constructed.
 */
package net.evvotec.sip.di.application.user.fcm

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import net.evvotec.sip.data.datasource.storages.IGlobalStorage
import net.evvotec.sip.domain.interactors.fcm.INoUserFacingPushProcessingResultProvider
import net.evvotec.sip.domain.interactors.fcm.IVoicemailNotificationProcessor
import net.evvotec.sip.domain.interactors.fcm.VoicemailNotificationProcessor
import net.evvotec.sip.domain.model.contact.IPhoneParser
import net.evvotec.sip.domain.repository.contacts.newcontacts.IContactRepository
import net.evvotec.sip.domain.repository.notifications.INotificationsRepository
import net.evvotec.sip.domain.repository.settings.silentmode.ISilentModeRepository
import net.evvotec.sip.domain.repository.voicemail.IVoicemailsRepository

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public class FcmModuleBinds_ProvideVoicemailNotificationProcessorFactory(
    public val module: FcmModuleBinds,
    public val globalStorageProvider: Provider<IGlobalStorage>,
    public val contactRepositoryProvider: Provider<IContactRepository>,
    public val phoneParserProvider: Provider<IPhoneParser>,
    public val notificationsRepositoryProvider: Provider<INotificationsRepository>,
    public val voicemailsRepositoryProvider: Provider<IVoicemailsRepository>,
    public val silentModeRepositoryProvider: Provider<ISilentModeRepository>,
    public val noUserFacingResultProviderProvider: Provider<INoUserFacingPushProcessingResultProvider>,
) : Factory<IVoicemailNotificationProcessor> {

  /**
   * Calls every provider's get in argument order on each call, so a provider that throws stops
   * construction before the processor exists; whether two processors share dependencies depends on
   * how those providers are scoped.
   */
  override fun get(): IVoicemailNotificationProcessor {
    return VoicemailNotificationProcessor(globalStorageProvider.get(), contactRepositoryProvider.get(), phoneParserProvider.get(), notificationsRepositoryProvider.get(), voicemailsRepositoryProvider.get(), silentModeRepositoryProvider.get(), noUserFacingResultProviderProvider.get())
  }
}
