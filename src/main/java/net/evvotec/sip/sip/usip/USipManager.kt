/*
 * Bridges a SIP SDK to the app's call model by owning a fixed pool of four line objects, turning
 * SDK callbacks into line-flag changes and passing them on through the listener holder and the
 * state notifier. User actions such as calling, answering, holding, conferencing, transferring,
 * muting and sending DTMF come in through the ISipManager methods. Each one looks up a line by its
 * SDK call id, calls the SDK, updates flags, queues the line with addPendingSession and then sends
 * the changes out with notifyPendingSessions. setEventsListener must run first, then register
 * initializes the SDK once, guarded by an atomic flag, and registers the account; deinit tears
 * both down. currentSession tracks the line in focus and conferenceActive gates conference joins.
 */
package net.evvotec.sip.sip.usip

import com.daldevo.usip.sdk.SipSdk
import com.daldevo.usip.sdk.domain.events.SipEventListener
import com.daldevo.usip.sdk.domain.exception.USipException
import com.daldevo.usip.sdk.domain.model.UAccountData
import com.daldevo.usip.sdk.domain.model.UOpusCodecConfig
import com.daldevo.usip.sdk.domain.model.UResponse
import com.daldevo.usip.sdk.domain.model.URequest
import com.daldevo.usip.sdk.domain.model.USipHeader
import com.daldevo.usip.sdk.domain.requests.ResponseListener
import com.daldevo.usip.sdk.domain.statistics.StatisticsListener
import com.daldevo.usip.sdk.domain.statistics.UCallMosStatistics
import com.daldevo.usip.sdk.domain.statistics.UCallStatistics
import com.daldevo.usip.sdk.utils.extractDisplayName
import com.daldevo.usip.sdk.utils.extractSipAddress
import com.daldevo.usip.sdk.utils.network.SupportedIPVersion
import com.daldevo.usip.sdk.utils.network.TransportIpVersion
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.internal.functions.Functions
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.regex.Pattern
import kotlin.Lazy
import net.evvotec.sip.CallScapeApp
import net.evvotec.sip.data.datasource.remoteconfig.IRemoteConfig
import net.evvotec.sip.domain.analytics.call.ICallAnalyticsHelper
import net.evvotec.sip.domain.interactors.softphone.RejectCallData
import net.evvotec.sip.domain.model.configuration.SipConfiguration
import net.evvotec.sip.domain.model.device.NetworkStatus
import net.evvotec.sip.domain.model.sip.CallStats
import net.evvotec.sip.domain.model.sip.SipCodecMapper
import net.evvotec.sip.domain.model.sip.SipErrorCodesMapper
import net.evvotec.sip.domain.model.sip.SipRegistrationException
import net.evvotec.sip.domain.model.sip.SipSessionMapper
import net.evvotec.sip.domain.model.sip.SipTransportTypeMapper
import net.evvotec.sip.domain.repository.developer.settings.IAppConfigRepository
import net.evvotec.sip.domain.repository.device.INetworkRepository
import net.evvotec.sip.domain.repository.sip.SipCodecRepository
import net.evvotec.sip.sip.CallEndInfo
import net.evvotec.sip.sip.DiversionInfo
import net.evvotec.sip.sip.ISessionRejector
import net.evvotec.sip.sip.ISipEventsListener
import net.evvotec.sip.sip.ISipManager
import net.evvotec.sip.sip.Session
import net.evvotec.sip.sip.SipEventsListenerHolder
import net.evvotec.sip.sip.SipMessageHeader
import net.evvotec.sip.sip.SipMessageParser
import net.evvotec.sip.sip.SipPermissionChecker
import net.evvotec.sip.sip.isGranted
import net.evvotec.sip.ui.mvp.presenters.CallThroughSipInfoCallback
import net.evvotec.sip.utils.CallSoundManager
import net.evvotec.sip.utils.extensions.RxExtensions
import net.evvotec.sip.utils.rx.Rx3Schedulers
import net.evvotec.sip.utils.rx.RxRetryWithDelay
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.ILogger
import net.evvotec.sipdata.utils.log.lazyLogger

/**
 * Every dependency arrives through the constructor; executor is used only as the executor argument
 * of sdk.sendRequest, and sdk is reachable from outside because it is a public val.
 */
class USipManager(
    val sdk: SipSdk,
    private val errorCodesMapper: SipErrorCodesMapper,
    private val transportTypeMapper: SipTransportTypeMapper,
    private val codecMapper: SipCodecMapper,
    private val codecRepository: SipCodecRepository,
    private val permissionChecker: SipPermissionChecker,
    private val listenerHolder: SipEventsListenerHolder,
    private val callAnalyticsHelper: ICallAnalyticsHelper,
    private val sessionMapper: SipSessionMapper,
    private val messageParser: SipMessageParser,
    private val remoteConfig: IRemoteConfig,
    private val networkRepository: INetworkRepository,
    private val appConfigRepository: IAppConfigRepository,
    private val executor: Executor
) : ISipManager {

    companion object {
        /**
         * The three patterns are compiled on first use. diversionPattern captures the non-space
         * text after "Diversion: <sip:" up to the last ">" in that run, so "Diversion:
         * <sip:100@pbx>;reason=x" gives group 1 "100@pbx".
         */
        private val diversionPattern: Lazy<Pattern> =
            lazy { Pattern.compile("Diversion: <sip:(\\S+)>") }
        /**
         * Only find() on this pattern is used, applied to the captured Diversion URI; the text of
         * its group is never read.
         */
        private val hgNamePattern: Lazy<Pattern> =
            lazy { Pattern.compile("name=\"(.+)\"") }
        /**
         * Without DOTALL the dot stops at line terminators, so group 1 is the rest of the header
         * line after "Unpark-device-extension: ", without the CR or LF.
         */
        private val unparkPattern: Lazy<Pattern> =
            lazy { Pattern.compile("Unpark-device-extension: (.+)") }

        /**
         * Sizes the line pool and the reset loop in setEventsListener; line ids run from 0 to 3,
         * and a fifth concurrent call finds no free line.
         */
        private const val ACTIVE_SESSION_COUNT = 4
        /**
         * A float, so loss * PERCENT_FACTOR / packets is worked out in floating point before it is
         * truncated to Int.
         */
        private const val PERCENT_FACTOR = 100.0f
        /**
         * 486 is the SIP Busy Here status; every local rejection, from rejectIncomingCallLocally
         * or rejectSessionLocally, sends it, and the latter also records it in the end info.
         */
        private const val SIP_STATUS_BUSY_HERE = 486
        /**
         * Reported as the registration error code when register gets a blank server string.
         */
        private const val SIP_STATUS_NO_DATA = 16772834

        /**
         * Targets of the sendDtmfCodes mapping: digits become 0 to 9, '*' and '#' become 10 and
         * 11, 'A' to 'D' become 12 to 15, and the three pause symbols take 17 to 19, which are
         * only waited on and never sent.
         */
        private const val DTMF_SYMBOL_STAR = 10
        private const val DTMF_SYMBOL_HASH = 11
        private const val DTMF_KEY_CODE_A = 12
        private const val DTMF_SYMBOL_VERTICAL_BAR = 17
        private const val DTMF_SYMBOL_COMMA = 18
        private const val DTMF_SYMBOL_SEMICOLON = 19

        /**
         * Wait applied before each symbol is released: 4000 ms for '|', 2000 ms for ',', 'p', ';'
         * and 'w', and 160 ms for every other symbol.
         */
        private const val DTMF_DELAY_LONG_PAUSE_MS = 4000L
        private const val DTMF_DELAY_SHORT_PAUSE_MS = 2000L
        private const val DTMF_DELAY_DEFAULT_MS = 160L
    }

    /**
     * Loaded from appConfigRepository in setEventsListener and read in setTransportConfig, so a
     * change only affects an SDK initialized after that call; isRegistered also returns it.
     */
    private var dualStack = false

    /**
     * The line in focus. startOutgoingCall, a successful answerCall and the unhold branch of
     * toggleHold set it, and releaseCall moves it to another connected line or to null. Before a
     * different line takes focus, a connected unheld current line is put on hold.
     */
    private var currentSession: Session? = null

    /**
     * Set only by createConference after startConference succeeds, and cleared when a join fails
     * or by dropConference; while it is false, addSessionToConference refuses every line.
     */
    private var conferenceActive = false

    /**
     * Only one DTMF sequence runs at a time: sendDtmfCodes disposes the previous subscription
     * before it stores a new one, and deinitSilently disposes it on teardown.
     */
    private var dtmfObserver: Disposable? = null

    /**
     * Set when register or onNetworkChanged starts a registration, and cleared by the SDK's
     * register success or failure callback or when an exception is thrown.
     */
    private val registering = AtomicBoolean(false)

    /**
     * Lets only one caller run the body of initializeSdk at a time; the finally block clears it
     * even when initialization throws.
     */
    private val initializing = AtomicBoolean(false)

    /**
     * Both start as the repository's codec list and are replaced by setCodecs; onNetworkChanged
     * picks between them without recomputing them.
     */
    private var preferredCodecs = codecRepository.codecs
    private var defaultCodecs = codecRepository.codecs

    /**
     * Created on first access of logger.
     */
    private val loggerLazy: Lazy<ILogger> = lazyLogger(
        AppSoftwareLevel.DataSource.Network.Protocol.SIP,
        AppFeature.User.Calls
    )
    val logger: ILogger get() = loggerLazy.value

    /**
     * Propagates session state changes to the events listener.
     */
    val stateNotifier = SipStateNotifier(listenerHolder, sessionMapper)

    /**
     * Fixed pool of call lines, indexed by line id.
     */
    private val sessions = Array(ACTIVE_SESSION_COUNT) { Session(it) }

    /**
     * Holds the local-reject subscriptions and each connectivity subscription from
     * setEventsListener; deinit clears it, which disposes all of them, but deinitSilently alone
     * does not.
     */
    private val disposables = CompositeDisposable()

    /**
     * Registered with the SDK by both initializeSdk and setEventsListener. Most callbacks map the
     * SDK call id to a line with findSessionById and return quietly for an unknown id. Otherwise
     * they update the line's flags, then queue the line and flush through the state notifier.
     */
    private val sdkEventListener = object : SipEventListener {

        // Passes on the IP version the transport chose together with what the SDK reports as
        // supported.
        override fun onRegisterSuccess(ipVersion: TransportIpVersion?, reason: String, code: Int, sipMessage: String) {
            logger.logDebug("[onRegisterSuccess ipVersion:$ipVersion, reason:$reason, code:$code, sipMessage:$sipMessage]")
            registering.set(false)
            listenerHolder.onIpVersionSelected(ipVersion, sdk.getSupportedIpVersion())
        }

        // Also reached from onStopped; only the listener is told, and no line or registration flag
        // changes.
        override fun onIpChangeFailed() {
            logger.logDebug("[onHandleIpChangeFailure]")
            listenerHolder.onRegistrationFailed(
                SipRegistrationException.RegistrationError(16772836, "Handle IP change error")
            )
        }

        override fun notifyDtmf(callId: Int, code: Int, value: String) {
            logger.logDebug("[onDtmfEvent sessionId:$callId, stringValue:$value, codeValue:$code]")
        }

        // Nothing is looked up in the line pool; the parsed GUID and Call-ID, each of which can be
        // null, go straight to the listener.
        override fun onRejectedIncomingCall(message: String) {
            val ciscoGuid = messageParser.parseHeader(message, SipMessageHeader.CISCO_GUID)
            val sipCallId = messageParser.parseHeader(message, SipMessageHeader.CALL_ID)
            logger.logObject("[onInviteRejected ciscoGuid:$ciscoGuid, sipCallId:$sipCallId]")
            listenerHolder.onCallInfoReceived(ciscoGuid, sipCallId)
        }

        // The new call is hung up unless its parent line exists and a free line is available.
        // Otherwise it takes the free line marked unanswered, like an incoming call.
        override fun onReferRequested(callId: Int, parentCallId: Int) {
            logger.logDebug("[onReferRequested sessionId:$callId, parentCallId:$parentCallId]")
            // Parent session not found, reject
            if (findSessionById(parentCallId) == null) {
                hangupCall(callId)
                return
            }
            // Find free session for the new call
            val session = findFreeSession()
            // The claimed line is marked unanswered but not incoming, and no listener is told
            // here; answerCall and hangupCall then treat it like any other unanswered line.
            if (session != null) {
                session.callId = callId
                session.unanswered = true
            } else {
                // Reject the call if no free session available
                hangupCall(callId)
            }
        }

        override fun onIncomingCall(
            callId: Int,
            fromDisplayName: String,
            fromAddress: String,
            toDisplayName: String,
            toAddress: String,
            sipMessage: String
        ) {
            // Both ids are stored on the line. sipCallId lets onSipMessageReceived match later
            // messages, and its Ringing branch compares both.
            val ciscoGuid = messageParser.parseHeader(sipMessage, SipMessageHeader.CISCO_GUID)
            val sipCallId = messageParser.parseHeader(sipMessage, SipMessageHeader.CALL_ID)
            val xFeatureHeader = messageParser.parseHeader(sipMessage, SipMessageHeader.X_FEATURE)
            // If params is null, call_type, hg_name and hg_client_name all stay null.
            val params = SipMessageParser.parseParams(xFeatureHeader)
            val callType = params?.get("call_type")
            val hgName = params?.get("hg_name")
            val hgClientName = params?.get("hg_client_name")
            logger.logDebug(
                "[onInviteIncoming sessionId:$callId" +
                    ", callerDisplayName:$fromDisplayName" +
                    ", caller:$fromAddress" +
                    ", calleeDisplayName:$toDisplayName" +
                    ", calleeUri:$toAddress" +
                    ", sipMessage:$sipMessage]"
            )
            // Only one unanswered or still-dialling line is allowed at a time. The unanswered
            // flag marks an incoming line not yet answered, and dialing is set by startOutgoingCall until the
            // call connects. A second INVITE in either state is refused with 486 without claiming
            // a line.
            if (sessions.any { it.unanswered } || sessions.any { it.dialing }) {
                logger.logObjectDebug("There is another ringing call already exists, reject the call.")
                rejectIncomingCallLocally(callId)
                return
            }
            val session = findFreeSession()
            if (session == null) {
                // Session store doesn't contain free session. Reject the call.
                rejectIncomingCallLocally(callId)
                return
            }
            // The message handler matches lines by sipCallId against the Call-ID header.
            session.apply {
                unanswered = true
                this.callId = callId
                this.ciscoGuid = ciscoGuid
                this.sipCallId = sipCallId
                incoming = true
            }
            // Example: for the value "Sales" <sip:200@pbx>;reason=busy the name is Sales, the text
            // between the first two quotes, and the second value is busy, everything after the
            // first '='. A value without quotes or without '=' yields the whole value for that
            // part.
            val diversionInfo = messageParser.parseHeader(sipMessage, SipMessageHeader.DIVERSION_INFO)?.let {
                DiversionInfo(it.substringAfter('"').substringBefore('"'), it.substringAfter('='))
            }
            val diversionMatcher = diversionPattern.value.matcher(sipMessage)
            // hgNamePresent is true only when a Diversion URI was captured and contains
            // name="..."; with no Diversion header it is false.
            val hgNamePresent = if (diversionMatcher.find()) {
                hgNamePattern.value.matcher(diversionMatcher.group(1) ?: "").find()
            } else {
                false
            }

            // Passes the line's stored ids, which equal the local values because the line was just
            // filled.
            listenerHolder.onIncomingCall(
                callId,
                session.ciscoGuid,
                session.sipCallId,
                fromDisplayName,
                fromAddress,
                toAddress,
                hgNamePresent,
                diversionInfo,
                callType,
                hgName,
                hgClientName
            )
        }

        // A plain text check: processRemotePartyId runs only when the message mentions
        // Remote-Party-ID and the id maps to a line.
        override fun onReinviteReceived(sessionId: Int, message: String) {
            logger.logDebug("[onReinviteReceived sessionId:$sessionId]")
            if (message.contains("Remote-Party-ID")) {
                val session = findSessionById(sessionId)
                if (session != null) {
                    processRemotePartyId(session, message)
                }
            }
        }

        // The SDK's code and reason are only logged; listeners get calls error 4, the same code
        // that warmTransfer and blindTransfer raise.
        override fun onTransferFailed(sessionId: Int, code: Int, reason: String) {
            logger.logDebug("[onReferFailure sessionId:$sessionId, reason:$reason, code:$code]")
            listenerHolder.onCallsError(4)
        }

        override fun onOutgoingCallFailed(callId: Int, code: Int, reason: String) {
            logger.logDebug("[onInviteFailure sessionId:$callId, reason:$reason, code:$code]")
            // MOS and call state are read before sdk.J and session.reset(). recorded is taken from
            // the answered flag as it stood before the reset.
            val session = findSessionById(callId) ?: return
            val mos = getMosStatistics(callId)
            val callState = sdk.getCallQuality(callId)
            session.callEndInfo = CallEndInfo(
                reason = CallEndInfo.Reason.FAILURE,
                code = code,
                sipInfo = reason,
                mos = mos,
                recorded = session.answered,
                state = callState ?: 0
            )
            sdk.stopCallStatistics(callId)
            session.reset()
            stateNotifier.apply {
                addPendingSession(session)
                notifyPendingSessions()
            }
            // Any running sound is stopped before sound 2 starts.
            CallSoundManager.stopAllSounds()
            CallSoundManager.playSound(2)
        }

        // Unlike onCallConnecting, this does not call setActive, so only the three call flags
        // change here.
        override fun onCallConfirmed(sessionId: Int) {
            logger.logDebug("[onInviteConnected sessionId:$sessionId]")
            val session = findSessionById(sessionId) ?: return
            // Update session state
            session.apply {
                unanswered = false
                dialing = false
                answered = true
            }
            // Notify the system
            stateNotifier.apply {
                addPendingSession(session)
                notifyPendingSessions()
            }
            // Restore the microphone's mute state.
            reapplyMuteState()
            CallSoundManager.stopAllSounds()
        }

        // Both listener callbacks get the same pair: the selected version and the supported
        // versions.
        override fun onTransportChanged(ipVersion: TransportIpVersion?) {
            logger.logDebug("[onHandleIpChangeSuccess]")
            listenerHolder.onIpVersionSelected(ipVersion, sdk.getSupportedIpVersion())
            listenerHolder.onIpVersionChanged(ipVersion, sdk.getSupportedIpVersion())
        }

        // Only stops sounds, and only for a known line; no flag changes and nothing is queued.
        override fun notifyTransferred(sessionId: Int) {
            logger.logDebug("[onReferSuccess sessionId:$sessionId]")
            if (findSessionById(sessionId) != null) {
                CallSoundManager.stopAllSounds()
            }
        }

        override fun onUnregisterSuccess(code: Int, reason: String, sipMessage: String) {
            logger.logDebug("[onUnregisterSuccess reason:$reason, code:$code, sipMessage:$sipMessage]")
        }

        override fun notifyTransferProgress(callId: Int) {
            logger.logDebug("[onReferAccepted sessionId:$callId]")
        }

        // The line becomes active, stops dialing and is marked answered; unanswered is left as it
        // was, unlike onCallConfirmed, which clears it.
        override fun onCallConnecting(
            callerDisplayName: String,
            sessionId: Int,
            caller: String,
            calleeDisplayName: String,
            callee: String
        ) {
            logger.logDebug("[onInviteAnswered sessionId:$sessionId, callerDisplayName:$callerDisplayName, caller:$caller, calleeDisplayName:$calleeDisplayName, callee:$callee]")
            val session = findSessionById(sessionId) ?: return
            session.setActive(true)
            session.dialing = false
            session.answered = true
            stateNotifier.apply {
                addPendingSession(session)
                notifyPendingSessions()
            }
            // Restore the microphone's mute state.
            reapplyMuteState()
            CallSoundManager.stopAllSounds()
        }

        // Matches a line only by the Call-ID header. A message without a matching line still
        // reaches the MESSAGE and Ringing checks below.
        override fun onSipMessageReceived(message: String) {
            val sipCallId = messageParser.parseHeader(message, SipMessageHeader.CALL_ID)
            val session = sipCallId?.let { id -> sessions.firstOrNull { it.sipCallId == id } }
            if (session != null) {
                logger.logDebug("[onInstantMessageReceived sessionId:${session.callId},sipCallId:$sipCallId]")
            } else {
                logger.logDebug("[onInstantMessageReceived no session for sipCallId:$sipCallId")
            }
            if (message.contains("Remote-Party-ID") && session != null) {
                processRemotePartyId(session, message)
            }
            // The method is the text before the first space: "MESSAGE sip:100@pbx SIP/2.0" gives
            // MESSAGE, while "SIP/2.0 180 Ringing" gives SIP/2.0. A message that starts with a
            // space or has none gives an empty string.
            val separatorIndex = message.indexOf(' ')
            val methodName = if (separatorIndex > 0) message.substring(0, separatorIndex).trim() else ""
            if (methodName == "MESSAGE" && message.contains("Unpark-device-extension")) {
                // Parking applies to the first line with active set, held clear and answered
                // set. This branch always returns, so the Ringing check below never runs for such
                // a MESSAGE.
                val unparkSession = sessions.firstOrNull { it.active && !it.held && it.answered } ?: return
                try {
                    val unparkMatcher = unparkPattern.value.matcher(message)
                    val phoneId = if (unparkMatcher.find()) unparkMatcher.group(1) else null
                    // A blank or missing extension is dropped; a parse failure is logged and the
                    // handler still returns.
                    if (!phoneId.isNullOrBlank()) {
                        listenerHolder.onCallParked(unparkSession.callId, phoneId)
                    }
                } catch (e: Exception) {
                    logger.logThrowable(e)
                }
                return
            }

            // Both words are searched only as text, so any message containing them qualifies. The
            // first active, unheld, unanswered line takes the new GUID and Call-ID unless the GUID
            // is missing or either value already matches that line; for example, a new GUID with
            // the same Call-ID is ignored.
            if (message.contains("Ringing") && message.contains("Call-ID")) {
                val ringingSession = sessions.firstOrNull { it.active && !it.held && !it.answered } ?: return
                val parser = messageParser
                val ciscoGuid = parser.parseHeader(message, SipMessageHeader.CISCO_GUID)
                val ringingCallId = parser.parseHeader(message, SipMessageHeader.CALL_ID)
                if (ciscoGuid == null || ringingSession.ciscoGuid == ciscoGuid || ringingSession.sipCallId == ringingCallId) {
                    return
                }
                ringingSession.ciscoGuid = ciscoGuid
                ringingSession.sipCallId = ringingCallId
                stateNotifier.apply {
                    addPendingSession(ringingSession)
                    notifyPendingSessions()
                }
            }
        }

        // onOutgoingCall reaches the listener on every ringing event, even when setActive reports
        // no change; sound 0 plays unless early media is present.
        override fun onOutgoingCallRinging(
            sessionId: Int,
            callerDisplayName: String,
            caller: String,
            calleeDisplayName: String,
            callee: String,
            existsEarlyMedia: Boolean
        ) {
            logger.logDebug("[onInviteRinging sessionId:$sessionId, callerDisplayName:$callerDisplayName, caller:$caller, calleeDisplayName:$calleeDisplayName, callee:$callee]")
            val currentSession = findSessionById(sessionId) ?: return
            // Listeners are notified only when setActive reports true.
            if (currentSession.setActive(true)) {
                stateNotifier.apply {
                    addPendingSession(currentSession)
                    notifyPendingSessions()
                }
            }
            listenerHolder.onOutgoingCall(sessionId, callerDisplayName, caller, callee)
            if (existsEarlyMedia) CallSoundManager.stopAllSounds()
            else CallSoundManager.playSound(0)
        }

        override fun onUnregisterFailure(code: Int, reason: String, sipMessage: String) {
            logger.logDebug("[onUnregisterFailure reason:$reason, code:$code, sipMessage:$sipMessage]")
        }

        // Same bookkeeping as onOutgoingCallFailed, but with the subscriber-hangup reason, code 0
        // and fixed info text.
        override fun onCallEnded(sessionId: Int) {
            logger.logDebug("[onInviteClosed sessionId:$sessionId]")
            val session = findSessionById(sessionId) ?: return
            val mos = getMosStatistics(sessionId)
            val callState = sdk.getCallQuality(sessionId)
            session.callEndInfo = CallEndInfo(
                reason = CallEndInfo.Reason.HANGUP_BY_SUBSCRIBER,
                code = 0,
                sipInfo = "Invite Closed",
                mos = mos,
                recorded = session.answered,
                state = callState ?: 0
            )
            sdk.stopCallStatistics(sessionId)
            session.reset()
            stateNotifier.apply {
                addPendingSession(session)
                notifyPendingSessions()
            }
            CallSoundManager.stopAllSounds()
        }

        // The SDK's own code and reason go to the listener unchanged, unlike the exception path in
        // register, which maps the code.
        override fun onRegisterFailure(ipVersion: TransportIpVersion?, reason: String, code: Int, sipMessage: String) {
            logger.logDebug("[onRegisterFailure ipVersion:$ipVersion, reason:$reason, code:$code, sipMessage:$sipMessage]")
            registering.set(false)
            listenerHolder.onRegistrationFailed(SipRegistrationException.RegistrationError(code, reason))
        }

        // No flags change: the line is only sent to listeners again, and then sound 0 plays.
        override fun onCallTrying(sessionId: Int) {
            logger.logDebug("[onInviteTrying sessionId:$sessionId]")
            val session = findSessionById(sessionId) ?: return
            stateNotifier.apply {
                addPendingSession(session)
                notifyPendingSessions()
            }
            CallSoundManager.playSound(0)
        }

        // Early media stops sounds whether or not setActive changed anything.
        override fun onCallSessionProgress(sessionId: Int, existsEarlyMedia: Boolean) {
            logger.logDebug("[onInviteSessionProgress sessionId:$sessionId, existsEarlyMedia:$existsEarlyMedia]")
            val session = findSessionById(sessionId) ?: return
            if (session.setActive(true)) {
                stateNotifier.apply {
                    addPendingSession(session)
                    notifyPendingSessions()
                }
            }
            if (existsEarlyMedia) CallSoundManager.stopAllSounds()
        }

        // The stack fires these as well; the manager only logs them.
        override fun onCallStateChanged(callId: Int, state: Int, stateText: String) {
            logger.logDebug("[onCallStateChanged sessionId:$callId, state:$state, stateText:$stateText]")
        }

        override fun onCallRinging(callId: Int) {
            logger.logDebug("[onCallRinging sessionId:$callId]")
        }

        override fun onCallHeld(callId: Int) {
            logger.logDebug("[onCallHeld sessionId:$callId]")
        }

        override fun onAccountRemoved(accountId: Int) {
            logger.logDebug("[onAccountRemoved accountId:$accountId]")
        }

        override fun onSipMessage(callId: Int, method: String, from: String, to: String, contact: String, sipMessage: String) {
            logger.logDebug("[onSipMessage sessionId:$callId, method:$method]")
        }

        override fun onLogMessage(message: String) {
            logger.logDebug(message)
        }

        // The IP change gave up after its last attempt: reported like a failed IP change.
        override fun onStopped() {
            onIpChangeFailed()
        }
    }

    /**
     * Installed next to sdkEventListener. Each update becomes one CallStats built from the SDK's
     * receive, send, round-trip and MOS figures, tagged with the line's call id and mapped state.
     */
    private val statisticsListener = object : StatisticsListener {
        override fun onUpdated(sessionId: Int, statistics: UCallStatistics, mosStatistics: UCallMosStatistics) {
            val session = findSessionById(sessionId) ?: return
            // Statistics are reported only for a line that is active, not held and
            // answered. Others are ignored.
            if (!session.active || session.held || !session.answered) {
                return
            }
            val rxStats = statistics.rxState
            // Worked example: loss = 3 and packets = 150 give 3 * 100 / 150 = 2.0, which truncates to 2.
            val packetsLossPercent = (rxStats.loss * PERCENT_FACTOR / rxStats.packets).toInt()
            val txStats = statistics.txState
            // Same formula for the sending side: for example, a loss of 0 out of 200 packets gives
            // 0.
            val outPacketsLossPercent = (txStats.loss * PERCENT_FACTOR / txStats.packets).toInt()

            listenerHolder.onCallStatsUpdated(
                session.callId,
                sessionMapper.mapCall(session).state,
                CallStats(
                    ciscoGuid = statistics.ciscoGuid,
                    sipCallId = statistics.sipCallId,
                    rxTotalBytes = rxStats.totalBytes,
                    txTotalBytes = txStats.totalBytes,
                    rxPackets = rxStats.packets,
                    txPackets = txStats.packets,
                    rxLost = rxStats.loss,
                    txLost = txStats.loss,
                    rxFractionLost = packetsLossPercent,
                    txFractionLost = outPacketsLossPercent,
                    rxJitter = rxStats.jitter.last,
                    txJitter = txStats.jitter.last,
                    rxPtCode = statistics.audioCodecState.rxPtCode,
                    rtt = statistics.rttState.last,
                    mosLatest = mosStatistics.latest,
                    mosAvg = mosStatistics.avg,
                    mosIsReady = mosStatistics.isReady
                )
            )
        }
    }

    /**
     * Built in setTransportConfig and then passed to createAttendeeInfo in setAccount, so
     * setAccount must run after setTransportConfig, as it does in initializeSdk; until then it is
     * empty.
     */
    private var userAgent: String = ""

    /**
     * Listeners are attached on every call, but the setup runs only when the SDK reports itself
     * uninitialized and no other call is in the middle of it. Failures in the audio, SIP reset and
     * Opus read steps are logged and skipped. A USipException from initialize, setNack, setAccount
     * or setCodecs tears everything down and is rethrown. log receives the name of each step
     * before it runs.
     */
    @Throws(USipException::class)
    fun initializeSdk(
        sipConfiguration: SipConfiguration,
        userDomain: String,
        useHighQualityCodecs: Boolean,
        log: (String) -> Unit
    ) {
        logger.logDebug("Set sip event listener to USipSdk")
        sdk.setEventListener(sdkEventListener)
        sdk.setStatisticsListener(statisticsListener)

        logger.logDebug("Check is USip initialized")
        if (sdk.isSdkInitialized().not() && initializing.compareAndSet(false, true)) {
            try {
                logger.logDebug("Start USip initialization")
                log("Set Audio settings")
                try {
                    sdk.setupAudioConfig { sipConfiguration }
                    logResult("setSdkAudioArguments")
                } catch (e: USipException) {
                    logResult("setSdkAudioArguments", e)
                }
                log("Set SIP settings")
                try {
                    sdk.resetConfiguration()
                    logResult("setSdkSipArguments")
                } catch (e: USipException) {
                    logResult("setSdkSipArguments", e)
                }
                log("Set Opus config")
                // setOpusConfig catches its own SDK errors, so a failed Opus setup does not abort
                // initialization.
                setOpusConfig()
                log("Init USip sdk")
                // sdk.initialize runs only after the audio, SIP and Opus settings are in place;
                // the account and codecs are set after it.
                setTransportConfig(sipConfiguration)
                log("Provide OPUS config to analytics")
                try {
                    // Analytics is configured twice: once inside setOpusConfig with the requested
                    // values, and here again with what the SDK returns.
                    val opusConfig = sdk.getOpusConfig()
                    callAnalyticsHelper.configureOpusCodec(opusConfig)
                    logResult("getOpusConfig")
                } catch (e: USipException) {
                    logResult("getOpusConfig", e)
                }
                log("Set NACK")
                sdk.setNack(remoteConfig.isNackEnabled)
                log("Set Account")
                setAccount(userDomain, sipConfiguration)
                log("Set Codecs")
                setCodecs(sipConfiguration, useHighQualityCodecs)
                logger.logDebug("End USip initialization")
            } catch (e: USipException) {
                logResult("USipSdk initialization", e)
                // Teardown hangs up every line and destroys the SDK before the exception
                // propagates; the finally block then clears initializing.
                deinitSilently(0)
                throw e
            } finally {
                initializing.set(false)
            }
        } else {
            logger.logDebug("USip is already initialized or initialisation in progress")
        }
    }

    /**
     * Any USipException from the teardown is logged, not rethrown. Unlike deinit, it neither
     * checks for incoming lines, nor clears disposables, nor tells listeners.
     */
    private fun deinitSilently(code: Int) {
        logger.logDebug("Start deinit USipSdk silently")
        try {
            hangupAllSessions(code)
            RxExtensions.disposeSafely(dtmfObserver)
            sdk.destroy()
            logResult("deinit")
        } catch (e: USipException) {
            logResult("deinit", e)
        }
    }

    /**
     * Unanswered lines are rejected with 486, and lines that are active are hung up with the given
     * code. Every line is then cleared whether or not it held a call. count covers only the lines
     * that were rejected or hung up.
     */
    private fun hangupAllSessions(code: Int) {
        var count = 0
        for (session in sessions) {
            if (session.unanswered) {
                rejectSessionLocally(session)
                count++
            } else if (session.active) {
                hangupSession(session, code)
                count++
            }
            // Flushed once per line, after that line's end info was queued and before its ids are
            // cleared.
            stateNotifier.notifyPendingSessions()
            session.callId = -1
            session.ciscoGuid = null
            session.sipCallId = null
            session.incoming = false
            session.reset()
        }
        logger.logDebug("[hanged up $count sessions]")
    }

    private fun setTransportConfig(sipConfiguration: SipConfiguration) {
        val transport = transportTypeMapper.mapTransportType(sipConfiguration.transport)
        // The version name comes from the app class, and the same string is later handed to
        // analytics in setAccount.
        userAgent = "Softphone/${CallScapeApp.appVersionName} (Android; USip)"
        // Dual stack is requested only when the flag was on at the time of setEventsListener;
        // otherwise V4 is used.
        val ipVersion = if (dualStack) SupportedIPVersion.DUAL_STACK else SupportedIPVersion.V4
        sdk.initialize(transport, ipVersion, sipConfiguration.localPort, userAgent)
        logResult("initialize")
    }

    /**
     * Returns the SDK call id, or -1 when permission is missing, no codec is enabled, no line is
     * free, the current line is still an unanswered incoming call, makeCall returns a negative id,
     * or an SDK exception is thrown.
     */
    override fun createCallId(callUri: String): Int {
        logger.logDebug("[callee:$callUri]")
        var result = -1
        try {
            // Without the permission this falls through to deinit(0), which tears down the SDK
            // unless a line is incoming. The result stays -1.
            if (permissionChecker.isGranted()) {
                if (sdk.hasEnabledCodecs()) {
                    result = startOutgoingCall(callUri)
                    logResult("makeCall")
                } else {
                    logger.logObject("[Audio Codec Empty, add audio codec at first]")
                }
            } else {
                deinit(0)
            }
        } catch (e: USipException) {
            logResult("makeCall", e)
        }
        return result
    }

    /**
     * A free line is looked for first, so a full pool refuses without touching the current call.
     * After that, a connected unheld current call is held and its change flushed before makeCall.
     */
    private fun startOutgoingCall(callUri: String): Int {
        val session = findFreeSession()
        if (session == null) {
            logger.logObject("[All lines are busy.]")
            return -1
        }
        currentSession?.let {
            if (it.unanswered) {
                logger.logObject("[Current line is incoming call, cannot make outgoing call before answer or drop incoming call.]")
                return -1
            }
            if (it.active && !it.held) {
                holdConferenceOrSession(it)
            }
            stateNotifier.notifyPendingSessions()
        }
        logger.logDebug("[try to call() callee:$callUri, sendSdp:true]")
        val callId = sdk.makeCall(callUri)
        // Only a non-negative id claims the line. On a negative id the line stays free, although
        // the previous call may already have been put on hold above.
        return if (callId > -1) {
            session.callId = callId
            // dialing = true on a dialling line makes the incoming-call handler refuse other
            // INVITEs until this call connects or ends.
            session.dialing = true
            session.setActive(true)
            session.incoming = false
            currentSession = session
            callId
        } else {
            -1
        }
    }

    /**
     * Reuses the listener's onOutgoingCall with a null callee to pass the display name and address
     * from the header; a header that yields a blank address is ignored.
     */
    private fun processRemotePartyId(session: Session, sipMessage: String) {
        // Parse the Remote-Party-ID header
        val remotePartyIdHeader = messageParser.parseHeader(sipMessage, SipMessageHeader.REMOTE_PARTY_ID) ?: return
        // Extract display name and SIP address
        val displayName = extractDisplayName(remotePartyIdHeader)
        val remoteUri = extractSipAddress(remotePartyIdHeader)

        if (remoteUri.isNotBlank()) {
            listenerHolder.onOutgoingCall(session.callId, displayName, remoteUri, null)
        }
    }

    /**
     * Failures go through logObject and successes through logDebug, each tagged with methodName.
     */
    private fun logResult(methodName: String, e: Throwable? = null) {
        if (e != null) {
            logger.logObject("[$methodName() failed, error:$e]")
        } else {
            logger.logDebug("[$methodName() success]")
        }
    }

    /**
     * Public variant that also tags the message with the line's index and SDK call id.
     */
    fun logSessionResult(
        session: Session,
        methodName: String,
        e: USipException? = null
    ) {
        if (e == null) {
            logger.logDebug("[Session:${session.lineId}, sessionId:${session.callId}, $methodName() success]")
        } else {
            logger.logObject("[Session:${session.lineId}, sessionId:${session.callId}, $methodName() failed, error:$e]")
        }
    }

    /**
     * No line is touched, because the call was refused before it claimed one. The SDK reject runs
     * on the io scheduler, its result is logged on the main thread, and the subscription is kept
     * in disposables so that deinit can dispose it.
     */
    private fun rejectIncomingCallLocally(callId: Int) {
        val disposable = Completable.fromCallable { sdk.rejectCall(callId, SIP_STATUS_BUSY_HERE) }
            .subscribeOn(Rx3Schedulers.ioScheduler)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { logResult("rejectCallMethodName") },
                { throwable -> logResult("rejectCallMethodName", throwable) }
            )
        disposables.add(disposable)
    }

    /**
     * Synchronous reject with 486. The line is queued but not flushed; rejectOrHangupSession and
     * hangupAllSessions flush afterwards. hangupCall passes this method itself as the
     * ISessionRejector.
     */
    private fun rejectSessionLocally(session: Session) {
        logger.logMessage("[USipManager.rejectSessionLocally]")
        val callId = session.callId
        try {
            sdk.rejectCall(callId, SIP_STATUS_BUSY_HERE)
            logSessionResult(session, "rejectCall")
        } catch (e: USipException) {
            logSessionResult(session, "rejectCall", e)
        }
        // unanswered is cleared even when the SDK reject throws, so the line stops blocking new
        // INVITEs.
        session.unanswered = false
        val mos = getMosStatistics(callId)
        val callState = sdk.getCallQuality(callId)
        session.callEndInfo = CallEndInfo(
            reason = CallEndInfo.Reason.REJECT,
            code = SIP_STATUS_BUSY_HERE,
            sipInfo = "Reject Locally",
            mos = mos,
            recorded = session.answered,
            state = callState ?: 0
        )
        sdk.stopCallStatistics(callId)
        stateNotifier.addPendingSession(session)
    }

    /**
     * Remote profile values override the packet time, bit rate, sample rate and loss percentage;
     * with no profile, the fallbacks 20, 0, 48000 and 5 are used. The same config object goes to
     * the SDK and to analytics, and an SDK error is only logged.
     */
    private fun setOpusConfig() {
        val opusProfile = remoteConfig.opusProfile
        if (opusProfile == null) {
            logger.logObjectDebug("opus profile from remote config is null, just use defaults")
        } else {
            logger.logObjectDebug("opus profile changed to: $opusProfile")
        }

        try {
            val uOpusCodecConfig = UOpusCodecConfig(
                1,
                5,
                opusProfile?.packetTimeMs ?: 20L,
                opusProfile?.bitRate ?: 0L,
                opusProfile?.sampleRate ?: 48000L,
                opusProfile?.packetLossPercents ?: 5,
                false
            )
            sdk.setOpusConfig(uOpusCodecConfig)
            callAnalyticsHelper.configureOpusCodec(uOpusCodecConfig)
            logResult("setOpusConfig")
        } catch (e: USipException) {
            logResult("setOpusConfig", e)
        }
    }

    /**
     * userDomain is whatever register passed as sipServer. A null display name becomes an empty
     * string and the port is sent as text; analytics then records the attendee with the user agent
     * built earlier.
     */
    private fun setAccount(
        userDomain: String,
        sipConfiguration: SipConfiguration
    ) {
        with(sipConfiguration) {
            val accountData = UAccountData(
                userName,
                displayName ?: "",
                password,
                userDomain,
                sipPort.toString()
            )
            sdk.setAccount(accountData)
            callAnalyticsHelper.createAttendeeInfo(this, userDomain, userAgent)
        }
        logResult("setAccount")
    }

    /**
     * Each codec order is mapped, and falls back to the repository list when it maps to nothing:
     * an empty codecOrder3G gives the repository codecs as defaultCodecs. useHighQualityCodecs
     * picks which of the two reaches the SDK, while analytics gets both.
     */
    private fun setCodecs(sipConfiguration: SipConfiguration, useHighQualityCodecs: Boolean) {
        preferredCodecs = sipConfiguration.codecOrder
            .toList()
            .let(codecMapper::mapCodecs)
            .ifEmpty { null } ?: codecRepository.codecs
        defaultCodecs = sipConfiguration.codecOrder3G
            .toList()
            .let(codecMapper::mapCodecs)
            .ifEmpty { null } ?: codecRepository.codecs
        val codecList = if (useHighQualityCodecs) preferredCodecs else defaultCodecs
        sdk.setCodecTypes(codecList)
        logResult("setCodecTypes")
        callAnalyticsHelper.setCodecOrder(preferredCodecs, defaultCodecs)
    }

    /**
     * The target is muted only if it is answered. If it is the primary conference line, the same state
     * goes to every other conference line with an id. An unknown id stops at the primary check.
     */
    override fun setCallMuted(sessionId: Int, muted: Boolean) {
        val targetSession = sessions.firstOrNull { it.callId == sessionId && it.answered }
        targetSession?.let { muteSession(it, muted) }

        if (targetSession?.primaryInConference != true) return

        // Members are matched by inConference and a real call id, and the target itself is
        // excluded; unanswered members are skipped inside muteSession.
        sessions
            .filter { session ->
                session.callId != -1 &&
                    session.callId != targetSession.callId &&
                    session.inConference
            }
            .forEach { session ->
                muteSession(session, muted)
            }
    }

    /**
     * muted is stored before the SDK call, so the requested state is kept even if sdk.D throws.
     * reapplyMuteState sends it again once a call connects.
     */
    private fun muteSession(targetSession: Session, enableMute: Boolean) {
        if (!targetSession.answered) {
            logger.logObjectDebug("Session ${targetSession.callId} cannot be muted because call is not connected")
            return
        }
        targetSession.muted = enableMute
        try {
            sdk.muteCall(targetSession.callId, enableMute)
            logSessionResult(targetSession, "muteCall")
        } catch (e: USipException) {
            logSessionResult(targetSession, "muteCall", e)
        }
    }

    /**
     * Returns the line's muted flag, or false for an unknown id.
     */
    override fun isCallMuted(sessionId: Int): Boolean {
        return sessions.firstOrNull { it.callId == sessionId }?.muted ?: false
    }

    override fun isRegistered(): Boolean {
        return dualStack
    }

    /**
     * If this line was the primary conference line, another conference line becomes primary.
     * The removed line is held unless it is the last member or already held.
     */
    override fun removeCallFromConference(sessionId: Int, isLastSessionInConference: Boolean) {
        // If the SDK removal throws, the line keeps its conference flags and is neither held nor
        // queued.
        logger.logDebug("[sessionId:$sessionId, isLastSessionInConference:$isLastSessionInConference]")
        val session = findSessionById(sessionId) ?: return
        try {
            sdk.removeCallFromConference(sessionId)
            logSessionResult(session, "removeCallFromConference")
            if (session.primaryInConference) {
                // The first other member that is not primary becomes primary; the removed line is
                // still primary at this point, so it cannot pick itself.
                sessions.firstOrNull { it.inConference && !it.primaryInConference }
                    ?.apply { primaryInConference = true }
            }
            session.inConference = false
            session.primaryInConference = false
            // When the caller marks this as the last member, the line is left unheld.
            if (!isLastSessionInConference && !session.held) holdSession(session)
            stateNotifier.apply {
                addPendingSession(session)
                notifyPendingSessions()
            }
        } catch (e: USipException) {
            logSessionResult(session, "removeCallFromConference", e)
        }
    }

    /**
     * A conference starts only when none is active, both lines are active, and at least one is
     * held. In every other case error 3 is raised.
     */
    override fun createConference(firstSessionId: Int, secondSessionId: Int) {
        // Example: line A is connected and line B is on hold. startConference runs, A joins
        // directly, B is unheld and then joined, and A is marked primary. If either join fails,
        // the conference is ended and the conference flags of both lines are cleared.
        logger.logDebug("[firstSessionId:$firstSessionId, secondSessionId:$secondSessionId]")
        var result = false
        if (!conferenceActive) {
            val session1 = findSessionById(firstSessionId)?.takeIf { it.active }
            val session2 = findSessionById(secondSessionId)?.takeIf { it.active }
            if (session1 != null && session2 != null) {
                if (session1.held || session2.held) {
                    try {
                        sdk.startConference()
                        logResult("startConference")
                        conferenceActive = true
                        result = addSessionToConference(session1) && addSessionToConference(session2)
                        if (!result) {
                            conferenceActive = false
                            sdk.endConference()
                            session1.inConference = false
                            session1.primaryInConference = false
                            session2.inConference = false
                            session2.primaryInConference = false
                            // session1 is chosen if it is still held, otherwise session2, which is
                            // held if it is not already, so after a failed join one of the two is
                            // left on hold unless that hold fails.
                            val session = if (session1.held) session1 else session2
                            if (!session.held) holdSession(session)
                        } else {
                            // On success the first line becomes the primary conference line, and the second
                            // takes the first line's mute state.
                            session1.primaryInConference = true
                        }
                    } catch (e: USipException) {
                        logResult("startConference", e)
                    }
                }
                if (result) muteSession(session2, session1.muted)
            }
            // Flushed even when a lookup failed, sending whatever the joins and holds queued.
            stateNotifier.notifyPendingSessions()
        }
        // Error 3 covers an active conference, a missing or inactive line, neither line being
        // held, a startConference exception and a failed join.
        if (!result) listenerHolder.onCallsError(3)
    }

    /**
     * Only an unanswered line is accepted. A connected current call is held first.
     * If the accept throws, the line is hung up instead.
     */
    override fun answerCall(sessionId: Int) {
        val stateNotifier = stateNotifier
        val sdk = sdk
        logger.logDebug("[sessionId:$sessionId]")
        val session = findSessionById(sessionId)
        if (session != null && session.unanswered) {
            currentSession?.let {
                if (it.active && !it.held) holdConferenceOrSession(it)
            }
            var result = false
            try {
                sdk.acceptCall(sessionId)
                logSessionResult(session, "acceptCall")
                result = true
                // The line is queued only if setActive reports a change, but the flush below runs
                // either way and also sends the hold queued above.
                if (session.setActive(true)) stateNotifier.addPendingSession(session)
                currentSession = session
            } catch (e: USipException) {
                logSessionResult(session, "acceptCall", e)
            }
            stateNotifier.notifyPendingSessions()
            if (result) CallSoundManager.playSound(3)
            else try {
                sdk.hangUpCall(sessionId)
                logSessionResult(session, "hangUpCall")
            } catch (e: USipException) {
                logSessionResult(session, "hangUpCall", e)
            }
        }
    }

    /**
     * Refused while any line has incoming set; listeners then get onUnregistered and nothing is
     * torn down. In this class incoming is set for accepted INVITEs and cleared by
     * startOutgoingCall, releaseCall and hangupAllSessions.
     */
    override fun deinit(code: Int) {
        logger.logDebug("Deinit USipSdk")
        val sessionHasIncomingCall = sessions.any { it.incoming }
        if (sessionHasIncomingCall) {
            logger.logDebug("Cannot deinit USipSdk: there is incoming call")
            listenerHolder.onUnregistered()
            return
        }
        // Clearing disposes pending rejects and every connectivity subscription, so the offline
        // tone handling comes back only when setEventsListener runs again.
        disposables.clear()
        deinitSilently(code)
        listenerHolder.onNetworkChanged()
        logger.logDebug("Deinit is successful with code $code")
    }

    /**
     * For a held line, the connected current call is held first. Then this line, or
     * every held member of its conference, is unheld and made current. A line that is not held is
     * held along with its conference.
     */
    override fun toggleHold(sessionId: Int) {
        logger.logDebug("[sessionId:$sessionId]")
        val session = findSessionById(sessionId)
        if (session != null && session.active) {
            if (session.held) {
                val currentSession = currentSession
                // The old current call is held only if it is connected and unheld, and this
                // happens before this line resumes.
                if (currentSession != null && currentSession.active && !currentSession.held) {
                    holdConferenceOrSession(currentSession)
                }
                if (session.inConference) {
                    logger.logMessage("[USipManager.unholdConference]")
                    // Every held conference member is unheld, not only this line; a failed unhold
                    // leaves that member held but does not stop the others.
                    sessions
                        .filter { it.inConference && it.held }
                        .forEach { unholdSession(it) }
                } else {
                    unholdSession(session)
                }
                // Focus moves to this line even if an unhold failed.
                this.currentSession = session
            } else {
                holdConferenceOrSession(session)
            }
            stateNotifier.notifyPendingSessions()
        }
    }

    /**
     * Sends each answered line's stored flag to the SDK again; it is called when a call is
     * confirmed or connects.
     */
    private fun reapplyMuteState() {
        sessions.filter { it.answered }
            .forEach { session ->
                muteSession(session, session.muted)
            }
    }

    /**
     * Both lines must exist with active set, otherwise error 4 is raised.
     */
    override fun warmTransfer(
        sessionId1: Int,
        sessionId2: Int,
        referTo: String
    ) {
        // Only the SDK request is made here, and neither line's flags change. An SDK exception or
        // a missing or inactive line ends in error 4.
        logger.logDebug("[session id = :$sessionId1, dest session id =:$sessionId2, referTo:$referTo]")
        val session1 = findSessionById(sessionId1)?.takeIf { it.active }
        val session2 = findSessionById(sessionId2)?.takeIf { it.active }
        var result = false
        if (session1 != null && session2 != null) {
            try {
                sdk.attendedReferCall(sessionId1, sessionId2)
                result = true
                logResult("attendedReferCall")
            } catch (e: USipException) {
                logResult("attendedReferCall", e)
            }
        }
        if (!result) listenerHolder.onCallsError(4)
    }

    /**
     * Ids that no longer map to a line are skipped. Each listed line is hung up with code 0, which
     * queues its end info; then the conference is ended in the SDK and the queue is flushed.
     */
    override fun dropConference(callsToHangUp: ArrayList<Number>?) {
        logger.logMessage("[USipManager.destroyConference]")
        callsToHangUp?.forEach { callId ->
            val session = findSessionById(callId.toInt()) ?: return@forEach
            hangupSession(session, 0)
        }
        conferenceActive = false
        sdk.endConference()
        stateNotifier.notifyPendingSessions()
    }

    /**
     * While no conference is active nothing reaches the SDK, but the flush still runs.
     */
    override fun addCallToConference(sessionId: Int) {
        logger.logDebug("[sessionId:$sessionId]")
        val session = findSessionById(sessionId) ?: return
        addSessionToConference(session)
        stateNotifier.notifyPendingSessions()
    }

    /**
     * A blank server fails at once. Otherwise registering is set, the SDK is torn down if asked,
     * initialization runs if needed, and the account is registered with the configured expiry. A
     * thrown USipException is reported here with the mapped code.
     */
    override fun register(
        sipServer: String,
        sipConfiguration: SipConfiguration,
        useHighQualityCodecs: Boolean,
        needToReInitCredentials: Boolean
    ) {
        var methodName = "Start register method"
        logger.logDebug("$methodName; isReInitRequired=$needToReInitCredentials")
        try {
            // Logs the configuration fields but not the password.
            logger.logDebug(
                """
                sipConfiguration: userDomain=
                sipConfiguration: serverPort=${sipConfiguration.sipPort}
                sipConfiguration: phoneId=${sipConfiguration.userName}
                sipConfiguration: displayName=${sipConfiguration.displayName}
                sipConfiguration: authName=${sipConfiguration.authName}
                sipConfiguration: codecOrder=${sipConfiguration.codecOrder.contentToString()}
                sipConfiguration: userName=${sipConfiguration.userName}
                sipConfiguration: localSipPort=${sipConfiguration.localPort}
                sipConfiguration: transportType=${sipConfiguration.transport}
                sipConfiguration: srtp=${sipConfiguration.srtp}
                """.trimIndent()
            )
            // This check runs before registering is set, so the early failure leaves that flag
            // untouched.
            if (sipServer.isBlank()) {
                logger.logObject("No sipServer data")
                listenerHolder.onRegistrationFailed(
                    SipRegistrationException.RegistrationError(SIP_STATUS_NO_DATA, "No sipServer data")
                )
                return
            }
            registering.set(true)
            if (needToReInitCredentials) {
                // With needToReInitCredentials, every line is hung up and the SDK destroyed before
                // initialization runs again with the given configuration.
                deinitSilently(0)
            }
            // The log callback stores each step's name in methodName, so a failure reports the
            // last step started: an exception from setAccount reports "Set Account", and one from
            // registerAccount reports "Register Account".
            initializeSdk(sipConfiguration, sipServer, useHighQualityCodecs) { methodName = it }
            methodName = "Register Account"
            sdk.registerAccount(sipConfiguration.registerExpiration.toLong())
        } catch (e: USipException) {
            registering.set(false)
            logger.logObject(methodName)
            listenerHolder.onRegistrationFailed(
                SipRegistrationException.RegistrationError(
                    errorCodesMapper.mapErrorCode(e),
                    methodName
                )
            )
        }
    }

    /**
     * Only a 200 response completes the callback's emitter; any other status, or an error
     * response, calls onSipNotRegistered. A synchronous SDK exception is only logged, and the
     * callback is not told.
     */
    override fun sendRequest(
        headers: List<USipHeader>,
        body: String,
        callback: CallThroughSipInfoCallback
    ) {
        val request = URequest(headers, body)
        try {
            sdk.sendRequest(request, executor, object : ResponseListener {
                override fun onSuccess(response: UResponse) {
                    if (response.statusCode == 200) {
                        callback.emitter.onSuccess(Unit)
                    } else {
                        callback.onSipNotRegistered()
                    }
                }

                override fun onError(e: USipException) {
                    callback.onSipNotRegistered()
                }
            })
            logResult("sendRequest")
        } catch (e: USipException) {
            logResult("sendRequest", e)
        }
    }

    /**
     * Must run before any call: all four line objects are replaced with fresh ones, dropping any
     * state they held, and dualStack is reloaded. Each call adds one more connectivity
     * subscription to disposables.
     */
    override fun setEventsListener(listener: ISipEventsListener) {
        logger.logDebug("Set sip event listener to USipSdk")
        sdk.setEventListener(sdkEventListener)
        sdk.setStatisticsListener(statisticsListener)

        logger.logDebug("Set sip event listener to holder")
        listenerHolder.setListener(listener)

        repeat(ACTIVE_SESSION_COUNT) { index -> sessions[index] = Session(index) }
        dualStack = appConfigRepository.isDualStackEnabled()
        // The predicate accepts every status. Sound 4 plays while the current line is connected
        // and the network is offline, and stops on any other status; with no connected current
        // line nothing happens.
        disposables.add(
            networkRepository
                .observeConnectivity { _, _ -> true }
                .subscribe(
                    { status: NetworkStatus ->
                        // Play the offline tone while a connected call loses the network
                        val session = currentSession
                        // The tone is driven only while the current line is active and answered.
                        // Offline plays sound 4 and any other status stops it.
                        if (session != null && session.active && session.answered) {
                            if (status.type == NetworkStatus.Type.Offline)
                                CallSoundManager.playSound(4)
                            else CallSoundManager.stopSound(4)
                        }
                    },
                    { error ->
                        logger.logThrowableWithObject(error, "network changes subscription finished with error")
                    },
                    Functions.EMPTY_ACTION
                )
        )
    }

    /**
     * Picks the codec list for the new network from the lists stored by setCodecs, then refreshes
     * the registration. Any SDK failure clears registering and reports code 0 to listeners.
     */
    override fun onNetworkChanged(useHighQualityCodecs: Boolean) {
        try {
            registering.set(true)
            val codecList = if (useHighQualityCodecs) preferredCodecs else defaultCodecs
            sdk.setCodecTypes(codecList)
            logResult("setCodecTypes")
            sdk.updateAccountRegistration()
            logResult("updateAccountRegistration")
        } catch (e: USipException) {
            logResult("updateAccountRegistration", e)
            registering.set(false)
            listenerHolder.onRegistrationFailed(
                SipRegistrationException.RegistrationError(0, "Refresh server registration failed")
            )
        }
    }

    /**
     * This sends unmute to every line. Lines that are not answered are skipped inside
     * muteSession.
     */
    override fun unmuteAllCalls() {
        // Goes through all four lines; lines without an answered call are left alone.
        sessions.forEach { session ->
            muteSession(session, false)
        }
    }

    /**
     * If the released line was current, or no line was current, current moves to the first line
     * with active set, held clear and answered set, or to null. Ids are then cleared so the
     * line no longer matches findSessionById.
     */
    override fun releaseCall(sessionId: Int) {
        logger.logDebug("[sessionId:$sessionId]")
        val session = findSessionById(sessionId) ?: return
        val current = currentSession
        if (current == null || session.callId == current.callId) {
            currentSession = sessions.firstOrNull { it.active && !it.held && it.answered }
        }
        session.callId = -1
        session.ciscoGuid = null
        session.sipCallId = null
        session.incoming = false
        session.reset()
    }

    /**
     * Same path as hangupCall, except that an unanswered line goes to a GlobalSessionRejector
     * built from this manager and the request data instead of a local 486.
     */
    override fun hangupCallGlobally(data: RejectCallData) {
        rejectOrHangupSession(data.sessionId, GlobalSessionRejector(this, data))
    }

    /**
     * A line is free when it is neither active nor unanswered. Its previous callEndInfo is
     * cleared only here, so end info from the last call stays readable until the line is claimed
     * again.
     */
    private fun findFreeSession(): Session? {
        return sessions
            .firstOrNull { !it.active && !it.unanswered }
            ?.also { session -> session.callEndInfo = null }
    }

    /**
     * Released lines carry callId -1, so a lookup with -1 returns the first of them; callers pass
     * SDK call ids.
     */
    private fun findSessionById(sessionId: Int): Session? {
        return sessions.firstOrNull { it.callId == sessionId }
    }

    /**
     * An unanswered line is rejected locally with 486 through rejectSessionLocally.
     */
    override fun hangupCall(sessionId: Int) {
        rejectOrHangupSession(sessionId, ::rejectSessionLocally)
    }

    /**
     * A line that is active is hung up, and an unanswered line goes to the given rejector. Any
     * other state only has its flags cleared. Every found line is then notified and released.
     * Sounds are stopped even when the id is unknown.
     */
    private fun rejectOrHangupSession(sessionId: Int, rejector: ISessionRejector) {
        logger.logDebug("[sessionId:$sessionId]")
        findSessionById(sessionId)?.let { session ->
            if (session.active) {
                // Hang up the line, which is in normal conversation.
                hangupSession(session, 0)
            } else if (session.unanswered) {
                // Reject the call, which has incoming but not yet accepted, reject directly.
                rejector.reject(session)
            } else {
                logger.logObject("[Incorrect call state]")
                with(session) {
                    unanswered = false
                    dialing = false
                    setActive(false)
                }
            }
            with(stateNotifier) {
                addPendingSession(session)
                notifyPendingSessions()
            }
            // Released only after the flush, so listeners get the line while it still has its call
            // id.
            releaseCall(sessionId)
        }
        CallSoundManager.stopAllSounds()
    }

    /**
     * Queues the line but does not flush; callers flush. recorded comes from answered, which this
     * method does not clear, so a connected call is recorded as true. MOS is read before the flags
     * change and quality after, both before statistics are stopped.
     */
    private fun hangupSession(session: Session, code: Int) {
        logger.logMessage("[USipManager.hangupSession]")
        val sessionId = session.callId
        try {
            sdk.hangUpCall(sessionId)
            logSessionResult(session, "hangUp")
        } catch (e: USipException) {
            logSessionResult(session, "hangUp", e)
        }
        val mos = getMosStatistics(sessionId)
        session.apply {
            unanswered = false
            dialing = false
            setActive(false)
        }
        val callState = sdk.getCallQuality(sessionId)
        session.callEndInfo = CallEndInfo(
            reason = CallEndInfo.Reason.HANGUP_BY_USER,
            code = code,
            sipInfo = "Hangup",
            mos = mos,
            recorded = session.answered,
            state = callState ?: 0
        )
        sdk.stopCallStatistics(sessionId)
        stateNotifier.addPendingSession(session)
    }

    /**
     * A conference line holds every conference line that is not yet held. Otherwise
     * only this line is held.
     */
    private fun holdConferenceOrSession(session: Session) {
        if (session.inConference) {
            logger.logMessage("[USipManager.holdConference]")
            sessions.filter { Session -> Session.inConference && !Session.held }
                .forEach(::holdSession)
        } else {
            holdSession(session)
        }
    }

    /**
     * held is set only when sdk.y does not throw.
     */
    private fun holdSession(session: Session) {
        logger.logMessage("[USipManager.holdSession]")
        try {
            sdk.holdCall(session.callId)
            session.held = true
            stateNotifier.addPendingSession(session)
            // Sounds stop only when the hold succeeds.
            CallSoundManager.stopAllSounds()
            logSessionResult(session, "holdCall")
        } catch (e: USipException) {
            logSessionResult(session, "holdCall", e)
        }
    }

    /**
     * Sends one code straight to the SDK without checking the line, and errors are only logged;
     * the subscriber in sendDtmfCodes ends here.
     */
    override fun sendDtmfCode(sessionId: Int, code: Int) {
        logger.logDebug("[sessionId:$sessionId, code:$code]")
        try {
            sdk.sendDtmf(sessionId, code)
            logResult("sendDtmf")
        } catch (e: USipException) {
            logResult("sendDtmf", e)
        }
    }

    override fun sendDtmfCodes(callId: Int, delayMs: Int, partialDtmf: String?) {
        if (partialDtmf.isNullOrBlank()) {
            return
        }
        // Example: "12,#" maps to 1, 2, 18, 11, and "B" maps to 13; lower-case letters other than
        // p and w, and any other character, map to -1.
        val lines = partialDtmf.map { symbol ->
            when (symbol) {
                ',', 'p' -> DTMF_SYMBOL_COMMA
                ';', 'w' -> DTMF_SYMBOL_SEMICOLON
                '|' -> DTMF_SYMBOL_VERTICAL_BAR
                '*' -> DTMF_SYMBOL_STAR
                '#' -> DTMF_SYMBOL_HASH
                in '0'..'9' -> symbol - '0'
                in 'A'..'D' -> symbol - 'A' + DTMF_KEY_CODE_A
                else -> -1
            }
        }
        dtmfObserver?.let { RxExtensions.disposeSafely(it) }
        // Each symbol is delayed by delayMs, then concatMap handles them one at a time: it checks
        // the line's state, retries through RxRetryWithDelay on failure, and releases the symbol
        // after its own pause. For "1|2" with delayMs 500 this gives about 660 ms for 1, 4000 ms
        // more for the bar, then 160 ms for 2. Results are handled on the main thread, and an
        // error that gets through is logged and ends the sequence.
        dtmfObserver = Observable.fromIterable(lines)
            .delay(delayMs.toLong(), TimeUnit.MILLISECONDS, Rx3Schedulers.ioScheduler)
            .concatMap { code ->
                Observable.just(code)
                    .map { dtmfCode ->
                        val sessionState = findSessionById(callId)
                            ?.let { sessionMapper.mapCall(it).state }
                        // State 5 means the session can no longer take DTMF
                        if (sessionState == null || sessionState == 5) {
                            throw IllegalStateException("Incorrect session state. SessionId = $callId")
                        }
                        dtmfCode
                    }
                    .retryWhen(RxRetryWithDelay(TimeUnit.MILLISECONDS))
                    .delay(
                        when (code) {
                            DTMF_SYMBOL_VERTICAL_BAR -> DTMF_DELAY_LONG_PAUSE_MS
                            DTMF_SYMBOL_COMMA,
                            DTMF_SYMBOL_SEMICOLON -> DTMF_DELAY_SHORT_PAUSE_MS
                            else -> DTMF_DELAY_DEFAULT_MS
                        },
                        TimeUnit.MILLISECONDS,
                        Rx3Schedulers.ioScheduler
                    )
            }
            .subscribeOn(Rx3Schedulers.ioScheduler)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { code ->
                    val session = findSessionById(callId)
                    val sessionState = session?.let { sessionMapper.mapCall(it).state }
                    // Pause codes and lines that have gone are dropped on delivery. Any other code
                    // is sent only while the mapped state is 0, which is checked again here
                    // because the line may have changed during the wait.
                    if (code == DTMF_SYMBOL_COMMA ||
                        code == DTMF_SYMBOL_SEMICOLON ||
                        code == DTMF_SYMBOL_VERTICAL_BAR ||
                        sessionState == null
                    ) {
                        return@subscribe
                    }
                    // Pauses are only delays; tones go out in state 0 only
                    if (sessionState == 0) {
                        sendDtmfCode(callId, code)
                    }
                },
                {
                    logger.logThrowable(it)
                },
                Functions.EMPTY_ACTION
            )
    }

    /**
     * Only the current line can be transferred. A blank address, a different line or an SDK
     * failure all end in error 4, while success returns before that.
     */
    override fun blindTransfer(callId: Int, callAddress: String?) {
        logger.logDebug("[sessionId:$callId, callAddress:$callAddress]")
        if (!callAddress.isNullOrBlank()) {
            val session = currentSession?.takeIf { it.callId == callId }
            if (session != null) {
                try {
                    sdk.referCall(callId, callAddress)
                    logSessionResult(session, "referCall")
                    return
                } catch (e: USipException) {
                    logSessionResult(session, "referCall", e)
                }
            }
        }
        listenerHolder.onCallsError(4)
    }

    /**
     * Returns null when the statistics are not ready.
     */
    fun getMosStatistics(sessionId: Int): CallEndInfo.MOS? {
        // Queries the SDK even for an id with no line; min, max and avg are copied from the SDK
        // result only when it reports ready.
        return sdk.getCallMosStatistics(sessionId)
            .takeIf { mosStats -> mosStats.isReady }
            ?.let { mosStats -> CallEndInfo.MOS(min = mosStats.min, max = mosStats.max, avg = mosStats.avg) }
    }

    /**
     * This does nothing unless a conference is active. A held line is unheld first,
     * and it is not joined if the unhold fails.
     */
    private fun addSessionToConference(session: Session): Boolean {
        // Joined lines are queued but not flushed; callers flush.
        logger.logMessage("[USipManager.addSessionToConference]")
        var result = false
        // held short-circuits: a line that is not held is joined directly.
        if (conferenceActive && (!session.held || unholdSession(session))) {
            try {
                sdk.joinCallToConference(session.callId)
                result = true
                logSessionResult(session, "joinCallToConference")
            } catch (e: USipException) {
                logSessionResult(session, "joinCallToConference", e)
            }
            if (result) {
                session.inConference = true
                // A joining line copies the mute state of the live primary conference line,
                // or is unmuted if there is none.
                val muted = sessions.firstOrNull { it.primaryInConference && it.callId != -1 }?.muted ?: false
                muteSession(session, muted)
                stateNotifier.addPendingSession(session)
            }
        }
        logger.logDebug("[isSuccess:$result]")
        return result
    }

    /**
     * held is cleared only when sdk.B succeeds. The return value tells callers whether to go
     * on.
     */
    private fun unholdSession(session: Session): Boolean {
        logger.logMessage("[USipManager.unholdSession]")
        return try {
            sdk.unHoldCall(session.callId)
            session.held = false
            stateNotifier.addPendingSession(session)
            logSessionResult(session, "unHoldCall")
            true
        } catch (e: USipException) {
            logSessionResult(session, "unHoldCall", e)
            false
        }
    }
}
