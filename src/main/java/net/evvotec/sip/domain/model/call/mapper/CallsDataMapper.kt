package net.evvotec.sip.domain.model.call.mapper

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.telecom.CallEndpoint
import android.telecom.Connection
import android.telecom.PhoneAccountHandle
import android.telecom.TelecomManager
import java.util.ArrayList
import net.evvotec.sip.data.datasource.storages.IGlobalStorage
import net.evvotec.sip.domain.model.call.BluetoothDeviceInfo
import net.evvotec.sip.domain.model.call.CallAudioState
import net.evvotec.sip.domain.model.call.CallCreationInfo
import net.evvotec.sip.domain.model.call.CallInfo
import net.evvotec.sip.domain.model.call.ICallConnection
import net.evvotec.sip.domain.repository.call.INativeCallsRepository
import net.evvotec.sip.service.AnswerState
import net.evvotec.sip.service.CallState
import net.evvotec.sip.service.ConnectedDevice
import net.evvotec.sip.service.SoundSettings
import net.evvotec.sip.utils.io.AudioStreamManager
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.Logger
import net.evvotec.sipdata.utils.log.lazyLogger
import net.evvotec.sipdata.utils.phone.PhoneUtils
import org.json.JSONObject

/**
 * Converts between the call models of the softphone service ([CallState]), of the connections
 * ([CallInfo], [CallCreationInfo], [CallAudioState]) and of Android (intents, bundles, Telecom audio
 * states), and builds the intents that drive the call service and the call screens.
 */
class CallsDataMapper(
    val context: Context,
    private val globalStorage: IGlobalStorage,
    private val nativeCallsRepository: INativeCallsRepository,
) {
    val logger: Logger by lazyLogger(AppSoftwareLevel.Domain, AppFeature.User.Calls)

    // ---- Call states -------------------------------------------------------------------------

    /**
     * Keeps the calls that are in progress: active (0), outgoing (4) and on hold (5). Ringing,
     * ended and unknown calls are left out.
     */
    fun filterCallStates(callStates: List<CallState>?): List<CallState> =
        callStates.orEmpty().filter { it.callState == 0 || it.callState == 4 || it.callState == 5 }

    /**
     * The calls that still exist (neither ended nor unknown), as [CallInfo].
     */
    fun toCallInfoList(callStates: List<CallState>?): List<CallInfo> =
        callStates.orEmpty().filter { it.callState != 1 && it.callState != -1 }.map { toCallInfo(it) }

    fun toCallInfo(state: CallState): CallInfo =
        CallInfo(
            toConnectionState(state.callState),
            state.callId,
            state.isIncoming,
            state.sipCallId,
            state.ciscoGuid,
            state.address.orEmpty(),
            state.getPhoneNumber(),
            state.displayName,
            state.remoteName,
            state.callee,
            state.isSecure,
            state.diversionAddress,
            state.diversionName,
            state.originType,
            state.forwardedFrom,
            state.fallbackNumber,
        ).apply {
            startTime = state.startTime
            endTime = state.connectTime
            errorCode = state.errorCode
            canShowIncomingCallUi = state.canShowIncomingCallUi
            isPrimaryConferenceCall = state.isEncrypted
            // 3 marks a call in a conference; -1 is "no extra state"
            extraState = if (state.isCallInConference) EXTRA_STATE_CONFERENCE else -1
        }

    fun toCallState(info: CallInfo): CallState =
        CallState(
            callId = info.id,
            isIncoming = info.isIncoming,
            sipCallId = info.sipCallId,
            ciscoGuid = info.ciscoGuid,
            address = info.address,
            phoneNumber = PhoneUtils.urlToPhoneNumber(info.address),
            // In a conference only the primary call's Telecom state moves; the other calls, bridged
            // into it, show as active.
            callState = if (info.extraState == EXTRA_STATE_CONFERENCE && !info.isPrimaryConferenceCall) 0 else toCallStateCode(info.state, info.isIncoming),
            isCallInConference = info.extraState == EXTRA_STATE_CONFERENCE,
            answerState = when {
                info.isRemoteHold -> AnswerState.STARTED_ANSWERING
                info.isLocalHold -> AnswerState.COMPLETING_ANSWERING
                else -> AnswerState.NOT_ANSWERING
            },
            isEncrypted = info.isPrimaryConferenceCall,
            startTime = info.startTime,
            connectTime = info.endTime,
            displayName = info.callerName,
            callee = info.callee,
            contactName = null,
            remoteName = info.callerAlias,
            isSecure = info.isCallerVerified,
            diversionAddress = info.callForwardDisplayName,
            diversionName = info.callForwardReason,
            originType = info.callType,
            forwardedFrom = info.hgName,
            fallbackNumber = info.hgClientName,
        ).apply {
            errorCode = info.errorCode
            canShowIncomingCallUi = info.canShowIncomingCallUi
        }

    /**
     * A call state of the softphone service (0 active, 1 ended, 3 ringing, 4 dialing, 5 on hold) as the state of
     * its Telecom connection, which [CallInfo] keeps; anything else is a new connection.
     */
    private fun toConnectionState(callState: Int): Int = when (callState) {
        0 -> Connection.STATE_ACTIVE
        1 -> Connection.STATE_DISCONNECTED
        3 -> Connection.STATE_RINGING
        4 -> Connection.STATE_DIALING
        5 -> Connection.STATE_HOLDING
        else -> Connection.STATE_NEW
    }

    /** The reverse of [toConnectionState]; a new connection still rings in or dials out. */
    private fun toCallStateCode(connectionState: Int, isIncoming: Boolean): Int = when (connectionState) {
        Connection.STATE_ACTIVE -> 0
        Connection.STATE_DISCONNECTED -> 1
        Connection.STATE_RINGING -> 3
        Connection.STATE_DIALING -> 4
        Connection.STATE_HOLDING -> 5
        else -> if (isIncoming) 3 else 4
    }

    fun mapConnectionsToStates(connections: Collection<ICallConnection>?): ArrayList<CallState> =
        connections.orEmpty().mapTo(ArrayList()) { toCallState(it.callInfo) }

    // ---- Bundles and intent extras -------------------------------------------------------------

    /**
     * The call and its creation info as extras, read back by [getCallInfo] and
     * [getCallCreationInfo].
     */
    fun toBundle(info: CallInfo, creationInfo: CallCreationInfo): Bundle =
        Bundle().apply {
            putString(EXTRA_CALL_INFO, callInfoToJson(info))
            putString(EXTRA_CALL_CREATION_INFO, creationInfoToJson(creationInfo))
        }

    /**
     * Null when the extras carry no (readable) call info. Telecom may wrap the extras into its
     * incoming or outgoing call extras; those are looked into as well.
     */
    fun getCallInfo(extras: Bundle?): CallInfo? =
        CallInfo.fromJson(unwrapTelecomExtras(extras, EXTRA_CALL_INFO)?.getString(EXTRA_CALL_INFO) ?: return null, logger)

    fun getCallCreationInfo(extras: Bundle?): CallCreationInfo? =
        CallCreationInfo.fromJson(unwrapTelecomExtras(extras, EXTRA_CALL_CREATION_INFO)?.getString(EXTRA_CALL_CREATION_INFO))

    private fun unwrapTelecomExtras(extras: Bundle?, key: String): Bundle? = when {
        extras == null -> null
        extras.containsKey(key) -> extras
        extras.containsKey(TelecomManager.EXTRA_INCOMING_CALL_EXTRAS) -> extras.getBundle(TelecomManager.EXTRA_INCOMING_CALL_EXTRAS)
        extras.containsKey(TelecomManager.EXTRA_OUTGOING_CALL_EXTRAS) -> extras.getBundle(TelecomManager.EXTRA_OUTGOING_CALL_EXTRAS)
        else -> null
    }

    fun getCallId(intent: Intent?): Int = intent?.getIntExtra(EXTRA_CALL_ID, -1) ?: -1

    fun getSecondCallId(intent: Intent?): Int = intent?.getIntExtra(EXTRA_SECOND_CALL_ID, -1) ?: -1

    /**
     * The address to call: a tel: URI of the number of an outgoing call intent, or of the call
     * carried in its extras.
     */
    fun getCallAddress(intent: Intent): Uri {
        val number = intent.getStringExtra(EXTRA_PHONE) ?: getCallInfo(intent.extras)?.address.orEmpty()
        return Uri.fromParts("tel", number, null)
    }

    /**
     * The extras Telecom gets with addNewIncomingCall or placeCall: the call's own extras wrapped
     * the way each of them expects, with the phone account. Null when the intent carries no call.
     */
    fun createTelecomExtras(isIncomingCall: Boolean, intent: Intent, phoneAccountHandle: PhoneAccountHandle?): Bundle? {
        val callExtras = intent.extras ?: return null
        if (!callExtras.containsKey(EXTRA_CALL_INFO) && !callExtras.containsKey(EXTRA_PHONE)) return null
        return Bundle().apply {
            if (isIncomingCall) {
                putBundle(TelecomManager.EXTRA_INCOMING_CALL_EXTRAS, Bundle(callExtras))
            } else {
                putBundle(TelecomManager.EXTRA_OUTGOING_CALL_EXTRAS, Bundle(callExtras))
                putParcelable(TelecomManager.EXTRA_PHONE_ACCOUNT_HANDLE, phoneAccountHandle)
            }
        }
    }

    // ---- Intents -----------------------------------------------------------------------------

    /**
     * The call connection service: the Telecom one from Android 8 while native calls are on, the plain one otherwise.
     */
    fun createConnectionServiceIntent(context: Context): Intent =
        Intent().setClassName(
            context,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && nativeCallsRepository.hasNativeCalls()) CONNECTION_SERVICE_OREO else CONNECTION_SERVICE
        )

    /**
     * An action on one call, for the call connection service.
     */
    fun createCallIntent(appContext: Context, callId: Int, action: String?): Intent =
        createConnectionServiceIntent(appContext)
            .setAction(action)
            .putExtra(EXTRA_CALL_ID, callId)

    fun createOutgoingCallIntent(context: Context, phoneNumber: String, displayName: String?, dtmfCode: String? = null): Intent =
        createConnectionServiceIntent(context)
            .setAction(ACTION_OUTGOING_CALL)
            .putExtra(EXTRA_PHONE, phoneNumber)
            .putExtra(EXTRA_DISPLAY_NAME, displayName)
            // The connection Telecom asks for is built from these: a new outgoing call (state 1) to the number.
            .putExtras(toBundle(CallInfo(1, -1, false, null, null, phoneNumber, dtmfCode, displayName, null, null),
                CallCreationInfo(false, -1L, -1L, System.currentTimeMillis())))

    /**
     * Opens the call screen on the active calls.
     */
    fun createActiveCallIntent(
        activeCallId: Int,
        focusedCall: Int,
        audioState: CallAudioState?,
        allCalls: Collection<ICallConnection>?,
        isMuted: Boolean,
    ): Intent =
        Intent(ACTION_SHOW_ACTIVE_CALL)
            .setClassName(context, CALL_ACTIVITY)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            .putExtra(EXTRA_UI_CALL_ID, activeCallId)
            .putExtra(EXTRA_UI_ERROR_CODE, focusedCall)
            .putExtra(EXTRA_UI_CALL_AUDIO_STATE, toSoundSettings(audioState, isMuted))
            .putParcelableArrayListExtra(EXTRA_UI_CALLS_LIST, mapConnectionsToStates(allCalls))

    /**
     * Opens the call screen answering the given call.
     */
    fun createAnswerCallIntent(
        callId: Int,
        sipCallId: String?,
        audioState: CallAudioState?,
        allCalls: List<CallState>,
        isMuted: Boolean,
    ): Intent =
        Intent(ACTION_ANSWER_CALL)
            .setClassName(context, CALL_ACTIVITY)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            .putExtra(EXTRA_UI_CALL_ID, callId)
            .putExtra(EXTRA_UI_SIP_CALL_ID, sipCallId)
            .putExtra(EXTRA_UI_CALL_AUDIO_STATE, toSoundSettings(audioState, isMuted))
            .putParcelableArrayListExtra(EXTRA_UI_CALLS_LIST, ArrayList(allCalls))

    /**
     * Opens the incoming call screen for a ringing call.
     */
    fun createIncomingCallIntent(callState: CallState): Intent =
        Intent()
            .setClassName(context, INCOMING_CALL_ACTIVITY)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_NO_USER_ACTION)
            .putExtra(EXTRA_UI_CALL_INFO, callState as Parcelable)

    // ---- Audio states --------------------------------------------------------------------------

    /**
     * A Telecom audio state with its Bluetooth devices.
     */
    @SuppressLint("MissingPermission")
    fun fromTelecomAudioState(
        audioState: android.telecom.CallAudioState,
        bluetoothDevices: Collection<BluetoothDevice>?,
        isMuted: Boolean,
    ): CallAudioState =
        CallAudioState(
            route = audioState.route,
            isMuted = isMuted,
            bluetoothDevices = bluetoothDevices.orEmpty().map { BluetoothDeviceInfo(it.address, it.name) },
            isWiredDeviceOn = (audioState.supportedRouteMask and android.telecom.CallAudioState.ROUTE_WIRED_HEADSET) != 0,
            routeMask = audioState.supportedRouteMask,
        )

    /**
     * The audio state of the current call endpoint (Android 14+), with the endpoints that are
     * available. [isMuted] is the mute state of the sound repository; [currentMuted] the one the
     * connection last heard of; either one mutes.
     */
    fun fromCallEndpoint(
        endpoint: CallEndpoint,
        currentMuted: Boolean,
        availableEndpoints: List<CallEndpoint>,
        isMuted: Boolean,
    ): CallAudioState {
        val endpoints = if (availableEndpoints.isEmpty()) listOf(endpoint) else availableEndpoints
        return CallAudioState(
            route = endpointTypeToRoute(endpoint.endpointType),
            isMuted = isMuted || currentMuted,
            bluetoothDevices = endpoints
                .filter { it.endpointType == CallEndpoint.TYPE_BLUETOOTH }
                .map { BluetoothDeviceInfo(it.identifier.toString(), it.endpointName.toString()) },
            isWiredDeviceOn = endpoints.any { it.endpointType == CallEndpoint.TYPE_WIRED_HEADSET },
            routeMask = endpoints.fold(0) { mask, it -> mask or endpointTypeToRoute(it.endpointType) },
        )
    }

    private fun endpointTypeToRoute(type: Int): Int = when (type) {
        CallEndpoint.TYPE_BLUETOOTH -> android.telecom.CallAudioState.ROUTE_BLUETOOTH
        CallEndpoint.TYPE_WIRED_HEADSET -> android.telecom.CallAudioState.ROUTE_WIRED_HEADSET
        CallEndpoint.TYPE_SPEAKER -> android.telecom.CallAudioState.ROUTE_SPEAKER
        CallEndpoint.TYPE_STREAMING -> android.telecom.CallAudioState.ROUTE_STREAMING
        else -> android.telecom.CallAudioState.ROUTE_EARPIECE
    }

    /**
     * The audio state of a call without Telecom, from the app's own audio mode. Bluetooth is a
     * route only while a device is available.
     */
    fun mapAudioState(
        audioMode: AudioStreamManager.AudioMode,
        isBluetoothAvailable: Boolean,
        isMuted: Boolean,
    ): CallAudioState =
        CallAudioState(
            route = audioModeToRoute(audioMode),
            isMuted = isMuted,
            bluetoothDevices = emptyList(),
            isWiredDeviceOn = false,
            routeMask = BASE_ROUTES or (if (isBluetoothAvailable) android.telecom.CallAudioState.ROUTE_BLUETOOTH else 0),
        )

    /**
     * As [mapAudioState] for a call of the plain connection service: the speaker wins over the
     * mode, and routes can only be switched while the call is [available].
     */
    fun toCallAudioState(
        audioState: AudioStreamManager.AudioMode,
        isSpeakerOn: Boolean,
        available: Boolean,
        isMuted: Boolean,
    ): CallAudioState =
        CallAudioState(
            route = if (isSpeakerOn) android.telecom.CallAudioState.ROUTE_SPEAKER else audioModeToRoute(audioState),
            isMuted = isMuted,
            bluetoothDevices = emptyList(),
            isWiredDeviceOn = false,
            routeMask = if (available) BASE_ROUTES or audioModeToRoute(audioState) else 0,
        )

    private fun audioModeToRoute(audioMode: AudioStreamManager.AudioMode): Int = when (audioMode) {
        AudioStreamManager.AudioMode.PHONE -> android.telecom.CallAudioState.ROUTE_EARPIECE
        AudioStreamManager.AudioMode.SPEAKER -> android.telecom.CallAudioState.ROUTE_SPEAKER
        AudioStreamManager.AudioMode.BLUETOOTH -> android.telecom.CallAudioState.ROUTE_BLUETOOTH
    }

    /**
     * What the call screen shows of an audio state. No state means the earpiece, unmuted unless
     * [isMuted].
     */
    fun toSoundSettings(audioState: CallAudioState?, isMuted: Boolean): SoundSettings =
        SoundSettings().apply {
            this.isMuted = isMuted || audioState?.isMuted == true
            val route = audioState?.route ?: android.telecom.CallAudioState.ROUTE_EARPIECE
            isSpeakerOn = (route and android.telecom.CallAudioState.ROUTE_SPEAKER) != 0
            isBluetoothConnected = (route and android.telecom.CallAudioState.ROUTE_BLUETOOTH) != 0
            isHeadsetConnected = audioState?.isWiredDeviceOn == true
            connectedDevices = audioState?.bluetoothDevices.orEmpty().filterNotNull()
                .mapTo(ArrayList()) { ConnectedDevice(it.address, it.name.orEmpty()) }
        }

    // ---- JSON of the extras ------------------------------------------------------------------

    /** The keys [CallInfo.fromJson] reads. */
    private fun callInfoToJson(info: CallInfo): String =
        JSONObject().apply {
            put("state", info.state)
            put("id", info.id)
            put("sipCallId", info.sipCallId)
            put("isIncoming", info.isIncoming)
            put("ciscoGuid", info.ciscoGuid)
            put("address", info.address)
            put("dtmfCode", info.dtmfCode)
            put("callerName", info.callerName)
            put("callee", info.callee)
            put("verified_caller", info.isCallerVerified)
            info.callForwardDisplayName?.let { put("call_forward_display_name", it) }
            info.callForwardReason?.let { put("call_forward_reason", it) }
            put("call_type", info.callType)
            put("hg_name", info.hgName)
            put("hg_client_name", info.hgClientName)
        }.toString()

    /** The keys [CallCreationInfo.fromJson] reads. */
    private fun creationInfoToJson(info: CallCreationInfo): String =
        JSONObject().apply {
            put("isIncoming", info.isIncoming)
            put("pushTimestamp", info.pushTimestamp)
            put("pushExpires", info.pushExpires)
            put("sipTimestamp", info.sipTimestamp)
        }.toString()

    companion object {
        const val EXTRA_CALL_ID = "net.evvotec.sip.extra_call_id"
        const val EXTRA_SECOND_CALL_ID = "net.evvotec.sip.extra_second_call_id"
        const val EXTRA_CALL_INFO = "net.evvotec.sip.extra_call_info"
        const val EXTRA_CALL_CREATION_INFO = "net.evvotec.sip.extra_call_creation_info"
        const val EXTRA_PHONE = "net.evvotec.sip.extra_phone"
        const val EXTRA_DISPLAY_NAME = "net.evvotec.sip.extra_display_name"
        const val ACTION_OUTGOING_CALL = "net.evvotec.sip.call.outgoing"

        private const val ACTION_SHOW_ACTIVE_CALL = "net.evvotec.sip.ui.ACTION_SHOW_ACTIVE_CALL"
        private const val ACTION_ANSWER_CALL = "net.evvotec.sip.ui.ACTION_ANSWER_CALL"
        private const val EXTRA_UI_CALL_ID = "net.evvotec.sip.ui.EXTRA_CALL_ID"
        private const val EXTRA_UI_SIP_CALL_ID = "net.evvotec.sip.ui.EXTRA_SIP_CALL_ID"
        private const val EXTRA_UI_ERROR_CODE = "net.evvotec.sip.ui.EXTRA_ERROR_CODE"
        private const val EXTRA_UI_CALL_AUDIO_STATE = "net.evvotec.sip.ui.EXTRA_CALL_AUDIO_STATE"
        private const val EXTRA_UI_CALLS_LIST = "net.evvotec.sip.ui.EXTRA_CALLS_LIST"
        private const val EXTRA_UI_CALL_INFO = "net.evvotec.sip.ui.EXTRA_CALL_INFO"

        private const val CALL_ACTIVITY = "net.evvotec.sip.ui.CallActivity"
        private const val INCOMING_CALL_ACTIVITY = "net.evvotec.sip.ui.IncomingCallActivity"
        private const val CONNECTION_SERVICE = "net.evvotec.sip.service.call.CallsConnectionService"
        private const val CONNECTION_SERVICE_OREO = "net.evvotec.sip.service.call.CallsConnectionServiceOreo"

        private const val EXTRA_STATE_CONFERENCE = 3
        private const val BASE_ROUTES =
            android.telecom.CallAudioState.ROUTE_EARPIECE or android.telecom.CallAudioState.ROUTE_SPEAKER
    }
}
