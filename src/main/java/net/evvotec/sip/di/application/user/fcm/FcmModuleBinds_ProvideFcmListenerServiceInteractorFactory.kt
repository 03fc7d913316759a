/*
 * Supplies IFcmListenerServiceInteractor to Dagger by building a FcmListenerServiceInteractor. Its
 * inputs are global storage, the FCM analytics helper and one processor per push kind: incoming
 * call, SIP configuration update, missed call, voicemail, messaging and call cancellation. The
 * no-user-facing result provider is passed in as well. Five of its nine inputs have the types that
 * the other factories in this package produce, so this factory sits at the top of the FCM graph
 * shown here.
 */
package net.evvotec.sip.di.application.user.fcm

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata

import net.evvotec.sip.data.datasource.storages.IGlobalStorage
import net.evvotec.sip.domain.interactors.fcm.FcmListenerServiceInteractor
import net.evvotec.sip.domain.interactors.fcm.IFcmAnalyticsHelper
import net.evvotec.sip.domain.interactors.fcm.IFcmListenerServiceInteractor
import net.evvotec.sip.domain.interactors.fcm.IIncomingCallNotificationProcessor
import net.evvotec.sip.domain.interactors.fcm.IMessagingNotificationsProcessor
import net.evvotec.sip.domain.interactors.fcm.IMissedCallNotificationsProcessor
import net.evvotec.sip.domain.interactors.fcm.INoUserFacingPushProcessingResultProvider
import net.evvotec.sip.domain.interactors.fcm.ISipConfigurationUpdateNotificationProcessor
import net.evvotec.sip.domain.interactors.fcm.IVoicemailNotificationProcessor
import net.evvotec.sip.domain.interactors.fcm.call.CancelCallNotificationProcessor

/**
 * The cancel-call processor is requested by its concrete class, so that class itself must be
 * bindable in the graph.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public class FcmModuleBinds_ProvideFcmListenerServiceInteractorFactory(
    private val module: FcmModuleBinds,
    private val globalStorageProvider: Provider<IGlobalStorage>,
    private val fcmAnalyticsHelperProvider: Provider<IFcmAnalyticsHelper>,
    private val incomingCallNotificationProcessorProvider: Provider<IIncomingCallNotificationProcessor>,
    private val sipConfigurationUpdateNotificationProcessorProvider:
            Provider<ISipConfigurationUpdateNotificationProcessor>,
    private val missedCallNotificationsProcessorProvider: Provider<IMissedCallNotificationsProcessor>,
    private val voicemailNotificationProcessorProvider: Provider<IVoicemailNotificationProcessor>,
    private val messagingNotificationsProcessorProvider: Provider<IMessagingNotificationsProcessor>,
    private val cancelCallNotificationProcessorProvider: Provider<CancelCallNotificationProcessor>,
    private val noUserFacingPushProcessingResultProviderProvider:
            Provider<INoUserFacingPushProcessingResultProvider>
) : Factory<IFcmListenerServiceInteractor> {
    /**
     * Creates a new interactor per call and asks each of the nine providers once. The same
     * NoUserFacingPushProcessingResultProvider binding also feeds the messaging and SIP
     * configuration processors, so whether they share one instance depends on its scope.
     */
    override fun get(): IFcmListenerServiceInteractor = FcmListenerServiceInteractor(
        globalStorageProvider.get(), fcmAnalyticsHelperProvider.get(),
        incomingCallNotificationProcessorProvider.get(),
        sipConfigurationUpdateNotificationProcessorProvider.get(),
        missedCallNotificationsProcessorProvider.get(),
        voicemailNotificationProcessorProvider.get(),
        messagingNotificationsProcessorProvider.get(),
        cancelCallNotificationProcessorProvider.get(),
        noUserFacingPushProcessingResultProviderProvider.get())
}
