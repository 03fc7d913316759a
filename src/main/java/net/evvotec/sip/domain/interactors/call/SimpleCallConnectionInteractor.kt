/*
 * Builds a SimpleConnection for each incoming or outgoing call and keeps the call audio mode in
 * step with the calls that exist. Both intent handlers pass an incoming flag, the address the data
 * mapper reads from the intent, and the intent extras to the inherited createCallConnection. The
 * other overrides supply what a connection is built from: extras parsed by the mapper, a
 * SimpleConnection, and a check that allows a new call. Call creation and state changes switch the
 * sound repository between INCOMING, ACTIVE and NONE, and setCallback also registers a listener on
 * that repository.
 */
package net.evvotec.sip.domain.interactors.call

import android.content.Context
import android.content.Intent
import android.os.Bundle

import net.evvotec.sip.broadcast.CallStateBroadcastReceiver
import net.evvotec.sip.broadcast.RegistrationBroadcastReceiver
import net.evvotec.sip.data.datasource.storages.IGlobalStorage
import net.evvotec.sip.domain.analytics.call.CallAudioAnalyticsHelper
import net.evvotec.sip.domain.interactors.softphone.ISoftphoneStateManager
import net.evvotec.sip.domain.model.call.CallAudioState
import net.evvotec.sip.domain.model.call.CallCreationInfo
import net.evvotec.sip.domain.model.call.CallInfo
import net.evvotec.sip.domain.model.call.CallNotificationsManager
import net.evvotec.sip.domain.model.call.ICallConnection
import net.evvotec.sip.domain.model.call.SimpleConnection
import net.evvotec.sip.domain.model.call.mapper.CallsDataMapper
import net.evvotec.sip.domain.model.contact.IPhoneParser
import net.evvotec.sip.domain.repository.app.IAppTasksRepository
import net.evvotec.sip.domain.repository.audio.ICallSoundRepository
import net.evvotec.sip.domain.repository.call.ICallConnectionRepository
import net.evvotec.sip.domain.repository.call.IRejectedCallsRepository
import net.evvotec.sip.domain.repository.call.IReportCountPerCallSessionRepository
import net.evvotec.sip.domain.repository.contacts.newcontacts.IContactRepository
import net.evvotec.sip.domain.repository.notifications.INotificationsAvatarRepository
import net.evvotec.sip.service.WakeLockManager
import net.evvotec.sip.service.call.SoftphoneServiceConnection
import net.evvotec.sip.sip.SipPermissionChecker
import net.evvotec.sip.utils.DnDManager
import net.evvotec.sip.utils.io.AudioStreamManager
import net.evvotec.sip.utils.ui.CallingUtils
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.lazyLoggerWithContext

/**
 * Keeps no state of its own apart from the logger: every dependency goes unchanged to
 * BaseCallConnectionInteractor, and the members used below, such as dataMapper and
 * callSoundRepository, are the base class's members.
 */
class SimpleCallConnectionInteractor(
    context: Context,
    dataMapper: CallsDataMapper,
    callConnectionRepository: ICallConnectionRepository,
    rejectedCallsRepository: IRejectedCallsRepository,
    callSoundRepository: ICallSoundRepository,
    serviceConnection: SoftphoneServiceConnection,
    softphoneStateManager: ISoftphoneStateManager,
    registrationBroadcastReceiver: RegistrationBroadcastReceiver,
    callBroadcast: CallStateBroadcastReceiver,
    contactRepository: IContactRepository,
    globalStorage: IGlobalStorage,
    softphoneController: ISoftphoneController,
    callAudioAnalyticsHelper: CallAudioAnalyticsHelper,
    registrationToneSwitcher: IRegistrationToneSwitcher,
    phoneParser: IPhoneParser,
    callNotificationsManager: CallNotificationsManager,
    wakeLockManager: WakeLockManager,
    notificationsAvatarRepository: INotificationsAvatarRepository,
    sipPermissionChecker: SipPermissionChecker,
    dnDManager: DnDManager,
    appTasksRepository: IAppTasksRepository,
    reportCounterRepository: IReportCountPerCallSessionRepository,
    callingUtils: CallingUtils
) : BaseCallConnectionInteractor(
    context = context,
    dataMapper = dataMapper,
    callConnectionRepository = callConnectionRepository,
    rejectedCallsRepository = rejectedCallsRepository,
    callSoundRepository = callSoundRepository,
    serviceConnection = serviceConnection,
    softphoneStateManager = softphoneStateManager,
    registrationBroadcastReceiver = registrationBroadcastReceiver,
    callBroadcast = callBroadcast,
    contactRepository = contactRepository,
    globalStorage = globalStorage,
    softponeController = softphoneController,
    callAudioAnalyticsHelper = callAudioAnalyticsHelper,
    registrationToneSwitcher = registrationToneSwitcher,
    phoneParser = phoneParser,
    callNotificationsManager = callNotificationsManager,
    wakeLockManager = wakeLockManager,
    notificationsAvatarRepository = notificationsAvatarRepository,
    sipPermissionChecker = sipPermissionChecker,
    dnDManager = dnDManager,
    appTasksRepository = appTasksRepository,
    reportCounterRepository = reportCounterRepository,
    callingUtils = callingUtils
) {

    // Created on first access and tagged with the domain level and the user calls feature.
    private val logger by lazyLoggerWithContext(
        context,
        AppSoftwareLevel.Domain,
        AppFeature.User.Calls
    )

    // The false flag marks the call as outgoing; the extras may be null and are passed on as they
    // are.
    override fun handleOutgoingCallIntent(intent: Intent) {
        createCallConnection(false, dataMapper.getCallAddress(intent), intent.extras)
    }

    override fun handleCallIntent(info: CallInfo, intent: Intent) {
        // The true flag marks the call as incoming.
        createCallConnection(true, dataMapper.getCallAddress(intent), intent.extras)
        // Call timers start here only when the info id is exactly -4, and only after
        // createCallConnection has returned.
        if (info.id == -4) {
            startCallTimers(info)
        }
    }

    override fun createConnection(
        callInfo: CallInfo,
        callCreationInfo: CallCreationInfo
    ): ICallConnection {
        // Each call gets a new SimpleConnection that shares this interactor and the base's sound
        // repository, mapper and service connection.
        return SimpleConnection(this, callInfo, callCreationInfo, callSoundRepository, dataMapper, serviceConnection)
    }

    override fun createCallCreationInfo(extras: Bundle?): CallCreationInfo? {
        // The mapper's result is returned unchanged, so a null from the mapper reaches the caller
        // as null.
        return dataMapper.getCallCreationInfo(extras)
    }

    override fun createCallInfo(extras: Bundle?): CallInfo? {
        return dataMapper.getCallInfo(extras)
    }

    override fun isCallCreationAllowed(): Boolean {
        // A single ringing or established call blocks any new call. Held calls do not count in
        // this check.
        return !callConnectionRepository.hasRingingCall()
                && !callConnectionRepository.hasEstablishedCall()
    }

    override fun onCallCreated(connection: ICallConnection, isIncoming: Boolean) {
        // The base handling runs first; only then is the audio mode changed.
        super.onCallCreated(connection, isIncoming)
        callSoundRepository.apply {
            // An outgoing call starts the repository's sound and switches to ACTIVE. An incoming
            // call only switches to INCOMING and does not call startSound.
            if (!isIncoming) {
                startSound()
                setCallMode(AudioStreamManager.CallMode.ACTIVE)
            } else {
                setCallMode(AudioStreamManager.CallMode.INCOMING)
            }
        }
    }

    override fun getAudioState(sipCallId: Int): CallAudioState {
        // Combines the repository's current audio mode, speaker flag and mute flag with call
        // availability, which the bound service reports for this sipCallId.
        return callSoundRepository.run {
            dataMapper.toCallAudioState(
                audioState = audioMode,
                isSpeakerOn = isSpeakerOn,
                available = serviceConnection.service.isCallAvailable(sipCallId),
                isMuted = isMuted
            )
        }
    }

    override fun onCallStateChanged(info: CallInfo, callCreationInfo: CallCreationInfo) {
        super.onCallStateChanged(info, callCreationInfo)
        callSoundRepository.apply {
            // The order of checks decides the mode. Any remaining connection gives INCOMING even
            // if a held call also exists. Otherwise a held call gives ACTIVE, and NONE applies
            // only when neither is present. For example, one held call and no connections gives
            // ACTIVE.
            if (callConnectionRepository.hasConnections()) {
                setCallMode(AudioStreamManager.CallMode.INCOMING)
            } else if (callConnectionRepository.hasHeldCall()) {
                setCallMode(AudioStreamManager.CallMode.ACTIVE)
            } else {
                setCallMode(AudioStreamManager.CallMode.NONE)
            }
        }
    }

    override fun setCallback(callback: ICallConnectionInteractor.Callback) {
        super.setCallback(callback)
        // A new listener wrapping this interactor is added on every call, so calling setCallback
        // twice registers two listeners.
        callSoundRepository.addListener(SimpleCallConnectionInteractorListener(this))
    }
}
