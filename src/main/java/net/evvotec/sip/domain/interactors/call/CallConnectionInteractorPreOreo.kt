/*
 * Runs SIP calls without the platform telecom framework. Audio is managed directly through
 * ICallSoundRepository, and cellular calls are watched through IGsmCallsMonitor. Incoming and
 * outgoing intents go straight to the base class's startCall, and each connection is a
 * ConnectionImpl that shares the sound repository and softphone controller. After startMonitoring,
 * the GSM monitor's start callback drops or holds SIP calls, and audio setting changes are pushed
 * out as a freshly built CallAudioState. The audio call mode is recomputed whenever call info
 * changes or a connection is removed. onDestroy stops the GSM monitor.
 */
package net.evvotec.sip.domain.interactors.call

import android.content.Context
import android.content.Intent
import android.os.Bundle
import net.evvotec.sip.broadcast.CallStateBroadcastReceiver
import net.evvotec.sip.broadcast.RegistrationBroadcastReceiver
import net.evvotec.sip.data.datasource.storages.IGlobalStorage
import net.evvotec.sip.domain.analytics.call.CallAudioAnalyticsHelper
import net.evvotec.sip.domain.interactors.softphone.INativeCallsServiceFactory
import net.evvotec.sip.domain.model.call.CallAudioState
import net.evvotec.sip.domain.model.call.CallInfo
import net.evvotec.sip.domain.model.call.ConnectionImpl
import net.evvotec.sip.domain.model.call.ICallConnection
import net.evvotec.sip.domain.model.call.mapper.CallsDataMapper
import net.evvotec.sip.domain.model.contact.IPhoneParser
import net.evvotec.sip.domain.repository.audio.ICallSoundRepository
import net.evvotec.sip.domain.repository.contacts.newcontacts.IContactRepository
import net.evvotec.sip.domain.repository.notifications.INotificationsRepository
import net.evvotec.sip.service.call.SoftphoneServiceConnection
import net.evvotec.sip.utils.io.AudioStreamManager
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.ILogger
import net.evvotec.sipdata.utils.log.loggerWithContext

internal class CallConnectionInteractorPreOreo(
    context: Context,
    callBroadcast: CallStateBroadcastReceiver,
    registrationBroadcastReceiver: RegistrationBroadcastReceiver,
    globalStorage: IGlobalStorage,
    analyticsHelper: CallAudioAnalyticsHelper,
    private val gsmCallsMonitor: IGsmCallsMonitor,
    registrationToneSwitcher: IRegistrationToneSwitcher,
    softphoneController: ISoftphoneController,
    nativeCallsServiceFactory: INativeCallsServiceFactory,
    callsDataMapper: CallsDataMapper,
    phoneParser: IPhoneParser,
    private val callSoundRepository: ICallSoundRepository,
    contactRepository: IContactRepository,
    notificationsRepository: INotificationsRepository,
    serviceConnection: SoftphoneServiceConnection,
) : BaseCallConnectionInteractor(
    context,
    callBroadcast,
    registrationBroadcastReceiver,
    globalStorage,
    analyticsHelper,
    registrationToneSwitcher,
    softphoneController,
    nativeCallsServiceFactory,
    callsDataMapper,
    phoneParser,
    callSoundRepository,
    contactRepository,
    notificationsRepository,
    serviceConnection
) {

    private val logger: ILogger by loggerWithContext(this, context, AppSoftwareLevel.Domain, AppFeature.User.Calls)

    /**
     * Built from the device audio mode, the mute flag and whether the connection manager has an
     * active held call. The call id is ignored, so every call gets the same state.
     */
    override fun getAudioState(preferredCallId: Long): CallAudioState {
        return callsDataMapper.mapAudioState(
            callSoundRepository.getAudioMode(),
            callSoundRepository.isMuted(),
            softphoneController.connectionManager.hasActiveHolded
        )
    }

    override fun createConnection(callInfo: CallInfo): ICallConnection {
        return ConnectionImpl(this, callInfo, callSoundRepository, callsDataMapper, softphoneController)
    }

    override fun parseCallInfo(bundle: Bundle?): CallInfo? {
        return callsDataMapper.callInfoMapper.fromBundle(bundle)
    }

    /**
     * Any call, incoming or outgoing, is refused while the GSM monitor reports a call in progress.
     */
    override fun canStartCall(isIncoming: Boolean) = !gsmCallsMonitor.isCallInProgress()

    override fun onConnectionRemoved(connection: ICallConnection, connectionClosed: Boolean) {
        super.onConnectionRemoved(connection, connectionClosed)
        // If the connection was not closed, audio is restored and the mode goes back to ACTIVE. If
        // it was closed, the mode is set to INCOMING.
        if (!connectionClosed) {
            callSoundRepository.restoreAudio()
            callSoundRepository.setCallMode(AudioStreamManager.CallMode.ACTIVE)
        } else {
            callSoundRepository.setCallMode(AudioStreamManager.CallMode.INCOMING)
        }
    }

    override fun onCallInfoUpdated(callInfo: CallInfo) {
        super.onCallInfoUpdated(callInfo)
        // Mode precedence works in three steps. Any incoming call gives INCOMING. Otherwise, any
        // connection whose state is not 6 gives ACTIVE. Only when every connection is in state 6,
        // or there are none, is the mode NONE. For example, one call in state 4 plus one in state
        // 6 gives ACTIVE.
        val hasIncoming = connections.values.any { it.callInfo.isIncoming() }
        if (hasIncoming) {
            callSoundRepository.setCallMode(AudioStreamManager.CallMode.INCOMING)
        } else if (connections.values.any { it.callInfo.state != 6 }) {
            callSoundRepository.setCallMode(AudioStreamManager.CallMode.ACTIVE)
        } else {
            callSoundRepository.setCallMode(AudioStreamManager.CallMode.NONE)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        gsmCallsMonitor.stop()
    }

    override fun handleIntent(intent: Intent?) {
        // Unlike CallConnectionInteractorOreo, there is no permission check and no extras caching
        // here; the intent's own extras are passed to startCall.
        super.handleIntent(intent)
        if (intent == null) return
        when (intent.action) {
            "net.evvotec.sip.call.incoming" -> {
                // Incoming calls skip the busy check that the outgoing branch applies.
                startCall(
                    true, callsDataMapper.getCallUri(intent), intent.extras
                )
            }

            "net.evvotec.sip.call.outgoing" -> {
                // Outgoing calls are refused while a connection is in state 1 or 3. Failure is
                // reported through notifyCallFailed with arguments 0 and -1 before startCall is
                // reached.
                if (connections.values.any { it.callInfo.state == 1 || it.callInfo.state == 3 }) {
                    notifyCallFailed(0, -1L)
                    return
                }
                val destNumber = callsDataMapper.getCallUri(intent)
                startCall(false, destNumber, intent.extras)
            }
        }
    }

    override fun startMonitoring(callback: ICallConnectionInteractor.Callback) {
        super.startMonitoring(callback)
        // When the monitor reports a started call, SIP connections in states 1 to 3 are dropped
        // locally and those in state 4 are put on hold. Connections in other states are left
        // alone.
        gsmCallsMonitor.start { isStarted ->
            if (isStarted) {
                logger.info("[CallConnectionInteractorPreOreo.onCreate.startMonitoring]", AppFeature.User.Calls)
                connections.values.forEach { connection ->
                    when (connection.callInfo.state) {
                        1, 2, 3 -> connection.onDropLocally()
                        4 -> connection.onHold()
                    }
                }
            }
        }
        // Each kind of audio setting change reports the same recomputed state. -1 is passed
        // because getAudioState here ignores the call id.
        callSoundRepository.setAudioSettingsListener(object : AudioStreamManager.AudioSettingsListener {
            override fun onAudioModeChanged() {
                notifyAudioStateChanged(getAudioState(-1L))
            }

            override fun onMicrophoneStateChanged() {
                notifyAudioStateChanged(getAudioState(-1L))
            }

            override fun onSpeakerStateChanged() {
                notifyAudioStateChanged(getAudioState(-1L))
            }
        })
    }
}
