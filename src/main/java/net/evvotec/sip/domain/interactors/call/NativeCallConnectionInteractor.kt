/*
 * Routes softphone calls through the Android telecom framework as a self-managed phone account, on
 * top of the shared behaviour in BaseCallConnectionInteractor. Incoming and outgoing call intents
 * are turned into telecom extras and handed to TelecomManager, which is built and has its account
 * registered on first use. The extras last handed over are cached in pendingCallExtras. When the
 * extras that createCallInfo, createCallCreationInfo or placeCall are given yield nothing, they
 * fall back to this cache. The cache is cleared once onCallCreated runs, or after placeCall
 * finishes.
 */
package net.evvotec.sip.domain.interactors.call

import android.Manifest
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.telecom.PhoneAccount
import android.telecom.PhoneAccountHandle
import android.telecom.TelecomManager
import net.evvotec.sip.R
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
import net.evvotec.sip.domain.model.call.NativeConnection
import net.evvotec.sip.domain.model.call.mapper.CallsDataMapper
import net.evvotec.sip.domain.model.contact.IPhoneParser
import net.evvotec.sip.domain.repository.app.IAppTasksRepository
import net.evvotec.sip.domain.repository.audio.ICallSoundRepository
import net.evvotec.sip.domain.repository.call.ICallConnectionRepository
import net.evvotec.sip.domain.repository.call.IRejectedCallsRepository
import net.evvotec.sip.domain.repository.call.IReportCountPerCallSessionRepository
import net.evvotec.sip.domain.repository.contacts.newcontacts.IContactRepository
import net.evvotec.sip.domain.repository.notifications.INotificationsAvatarRepository
import net.evvotec.sip.domain.repository.notifications.INotificationsRepository
import net.evvotec.sip.service.WakeLockManager
import net.evvotec.sip.service.call.SoftphoneServiceConnection
import net.evvotec.sip.sip.SipPermissionChecker
import net.evvotec.sip.utils.DnDManager
import net.evvotec.sip.utils.ui.CallingUtils
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.ILogger
import net.evvotec.sipdata.utils.log.lazyLogger

class NativeCallConnectionInteractor(
    context: Context,
    dataMapper: CallsDataMapper,
    callConnectionRepository: ICallConnectionRepository,
    rejectedCallsRepository: IRejectedCallsRepository,
    callSoundRepository: ICallSoundRepository,
    notificationsRepository: INotificationsRepository,
    serviceConnection: SoftphoneServiceConnection,
    softphoneStateManager: ISoftphoneStateManager,
    registrationBroadcastReceiver: RegistrationBroadcastReceiver,
    callStateBroadcastReceiver: CallStateBroadcastReceiver,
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
    callBroadcast = callStateBroadcastReceiver,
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

    // The base class is not given this repository; here it serves only the missed-call
    // notification in placeCall.
    private val notificationsRepository: INotificationsRepository = notificationsRepository

    // Built once, on first use. The same handle goes into the extras and the telecom calls for
    // both incoming and outgoing calls, so both use the one account tied to
    // CallsConnectionServiceOreo, the service the call intents start (the account CallResourceProvider mode 0 gives).
    private val phoneAccountHandle = lazy { CallResourceProvider(context, 0).invoke() as PhoneAccountHandle }
    // Looked up lazily, only when a call is first handed to the telecom manager, which first registers the
    // self-managed phone account on that handle (its calls kept out of the system call log).
    private val telecomManager = lazy {
        (context.getSystemService(Context.TELECOM_SERVICE) as TelecomManager).apply {
            val extras = Bundle().apply { putBoolean("android.telecom.extra.LOG_SELF_MANAGED_CALLS", false) }
            registerPhoneAccount(PhoneAccount.builder(phoneAccountHandle.value, context.getString(R.string.app_name))
                .setCapabilities(PhoneAccount.CAPABILITY_SELF_MANAGED).setExtras(extras).build())
        }
    }

    // Extras of the last call handed to the telecom manager, used when the framework loses them
    private var pendingCallExtras: Bundle? = null

    // Sets the JVM name of this private property's getter to nativeCallsLogger instead of the
    // default getLogger.
    @get:JvmName("nativeCallsLogger")
    private val logger: ILogger by lazyLogger(AppSoftwareLevel.Domain, AppFeature.User.Calls)

    override fun getAudioState(initialCallState: Int): CallAudioState? =
        callConnectionRepository.getAudioState(initialCallState)

    override fun placeCall(isIncomingCall: Boolean, callAddress: Uri?, extras: Bundle?) {
        // When the extras arrive null, the cached extras of the last call handed to telecom are
        // used in their place; null still reaches the base if nothing is cached.
        super.placeCall(isIncomingCall, callAddress, extras ?: pendingCallExtras)
        // An incoming call that could not be created never rang: it is a missed call.
        if (isIncomingCall) {
            notificationsRepository.showMissedCallNotification()
        }

        // Cleared after every placeCall, incoming or outgoing, so a later call cannot pick up this
        // call's extras.
        pendingCallExtras = null
    }

    override fun handleIntent(intent: Intent?) {
        // Self-managed telecom calls need MANAGE_OWN_CALLS. Without it the intent is only logged
        // and the base handling is skipped entirely, so no call is added or placed.
        if (context.checkSelfPermission(Manifest.permission.MANAGE_OWN_CALLS) != PackageManager.PERMISSION_GRANTED) {
            logger.logObject(
                "MANAGE_OWN_CALLS is not granted, call connection service intent can't be processed.",
                null
            )

            return
        }

        super.handleIntent(intent)
    }

    override fun handleCallIntent(callInfo: CallInfo, intent: Intent) {
        logger.logDebug(
            "Add call to the telecom manager. CiscoGuid / CallSipId: ${callInfo.ciscoGuid} / ${callInfo.sipCallId}",
            null
        )
        // The same handle is both written into the extras and passed to addNewIncomingCall, so the
        // two agree on the account.
        val accountHandle = phoneAccountHandle.value
        val extras = dataMapper.createTelecomExtras(
            isIncomingCall = true,
            intent = intent,
            phoneAccountHandle = accountHandle
        )
        if (extras != null) {
            // Cached before the call is handed over, so the fallback used by createCallInfo,
            // createCallCreationInfo and placeCall already holds these extras whenever they run
            // after this point.
            pendingCallExtras = extras
            telecomManager.value.addNewIncomingCall(accountHandle, extras)
            // Timers start only once the call has been handed to telecom. When the extras are null
            // the call is neither added nor timed, and only a log line remains.
            startCallTimers(callInfo)
        } else {
            logger.logObject(
                "Extras were null for incoming call. Skip adding it to the telecom manager.",
                null
            )
        }
    }

    override fun handleOutgoingCallIntent(intent: Intent) {
        // On the outgoing path the address and the extras both come from the same intent, with
        // isIncomingCall false. Unlike the incoming path, no call timers are started here.
        val callAddress = dataMapper.getCallAddress(intent)
        val extras = dataMapper.createTelecomExtras(
            isIncomingCall = false,
            intent = intent,
            phoneAccountHandle = phoneAccountHandle.value
        )

        if (extras != null) {
            // Cached for the same fallback as incoming calls. When the extras are null nothing is
            // placed, and the cache keeps whatever it held before.
            pendingCallExtras = extras
            telecomManager.value.placeCall(callAddress, extras)
        } else {
            logger.logObject("Call extras were null for outgoing call!", null)
        }
    }

    // Each NativeConnection gets this interactor together with the call data, the mapper and the
    // sound repository.
    override fun createConnection(
        callInfo: CallInfo,
        callCreationInfo: CallCreationInfo
    ): ICallConnection =
        NativeConnection(this, callInfo, callCreationInfo, dataMapper, callSoundRepository)

    override fun createCallCreationInfo(extras: Bundle?): CallCreationInfo? {
        // First tries the extras given. A null result, whether from null extras or from extras the
        // mapper can't read, triggers one retry with the cached extras; null is returned if that
        // retry also yields null.
        var callCreationInfo = dataMapper.getCallCreationInfo(extras)

        if (callCreationInfo == null) {
            logger.logObjectDebug("Call info lost, restoring from cache $pendingCallExtras", AppFeature.User.Calls)
            callCreationInfo = dataMapper.getCallCreationInfo(pendingCallExtras)
        }

        return callCreationInfo
    }

    override fun createCallInfo(extras: Bundle?): CallInfo? {
        // Same two-step lookup as createCallCreationInfo, here for the CallInfo. Neither method
        // clears the cache; that is left to onCallCreated and placeCall.
        var callInfo = dataMapper.getCallInfo(extras)

        if (callInfo == null) {
            logger.logObjectDebug("Call info lost, restoring from cache $pendingCallExtras", AppFeature.User.Calls)
            callInfo = dataMapper.getCallInfo(pendingCallExtras)
        }

        return callInfo
    }

    // Refuses a new call while another is ringing or already established; for example, a second
    // incoming call arriving during an active one gets false.
    override fun isCallCreationAllowed(): Boolean =
        !callConnectionRepository.hasRingingCall() && !callConnectionRepository.hasEstablishedCall()

    override fun onCallCreated(connection: ICallConnection, isIncomingCall: Boolean) {
        super.onCallCreated(connection, isIncomingCall)
        // Cleared after the base has finished with the connection, so the cached extras serve only
        // the call they were stored for.
        pendingCallExtras = null
    }

    companion object
}
