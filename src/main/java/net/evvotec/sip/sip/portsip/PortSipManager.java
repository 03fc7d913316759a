/*
 * Adapts the PortSip SDK to the app's SIP manager interface, translating SDK callbacks into
 * call-state notifications and app calls into SDK requests. Four preallocated Session slots hold
 * per-call flags. Each slot is looked up by the SDK session id on every callback and cleared with
 * reset when the call ends. State changes are queued in SipStateNotifier and delivered to the
 * listener when flush runs, so a single user action can report several calls at once.
 * activeSession marks the call whose media is current; setting it starts or stops a timer that
 * periodically reports audio statistics. initialize must run before register or any callback,
 * because it installs the SDK event listener and creates the slot objects.
 */
package net.evvotec.sip.sip.portsip;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.portsip.OnPortSIPEvent;
import com.portsip.PortSipSdk;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.evvotec.sip.CallScapeApp;
import net.evvotec.sip.di.application.AppComponent;
import net.evvotec.sip.di.application.user.UserComponent;
import net.evvotec.sip.domain.interactors.softphone.RejectCallData;
import net.evvotec.sip.domain.model.configuration.SipConfiguration;
import net.evvotec.sip.domain.model.sip.CallStats;
import net.evvotec.sip.domain.model.sip.SipTransportTypeMapper;
import net.evvotec.sip.domain.repository.sip.SipCodecRepository;
import net.evvotec.sip.sip.Call;
import net.evvotec.sip.sip.CallEndInfo;
import net.evvotec.sip.sip.DefaultSipEventsListenerHolder;
import net.evvotec.sip.sip.DiversionInfo;
import net.evvotec.sip.sip.ISessionRejector;
import net.evvotec.sip.sip.ISipEventsListener;
import net.evvotec.sip.sip.Session;
import net.evvotec.sip.sip.SipManager;
import net.evvotec.sip.sip.SipMessageHeader;
import net.evvotec.sip.sip.SipMessageParser;
import net.evvotec.sip.sip.SipSdkManagerType;
import net.evvotec.sip.utils.CallSoundManager;
import net.evvotec.sip.utils.async.CountDownTimerExt;
import net.evvotec.sip.utils.io.IFilesUtil;
import net.evvotec.sip.utils.permissions.PermissionsManager;
import net.evvotec.sipdata.utils.TextUtil;
import net.evvotec.sipdata.utils.exception.ExceptionWithErrorCode;
import net.evvotec.sipdata.utils.log.AppFeature;
import net.evvotec.sipdata.utils.log.AppSoftwareLevel;
import net.evvotec.sipdata.utils.log.ILogger;
import net.evvotec.sipdata.utils.log.LoggerFactory;
import net.evvotec.sipdata.utils.phone.DtmfCodes;

public class PortSipManager implements SipManager.ISipManagerImpl {

    /**
     * Holds the single app-level listener that receives registration, incoming-call, call-state
     * and error events; unregisterAndClose clears it, so nothing is reported after a release.
     */
    public final DefaultSipEventsListenerHolder listenerHolder = new DefaultSipEventsListenerHolder();

    /**
     * Fixed pool of four call slots, filled by initialize; loops throughout the class use the
     * literal 4 as the bound, so changing the size means changing those loops too.
     */
    public final Session[] sessions = new Session[4];

    /**
     * Session treated as current. Only setHeldSession assigns it, and that also starts or stops
     * the stats timer, so it should not be assigned directly.
     */
    @Nullable
    public Session activeSession = null;

    /**
     * Set only in createConference, after createAudioConference succeeds, and cleared in
     * hangUpConference or when createConference fails to join both sessions.
     */
    public boolean inConference = false;

    /**
     * Audio codec list applied when video is enabled; it starts as the repository defaults and is
     * replaced from the configuration when the SDK is (re)initialized in register.
     */
    public int[] codecOrder;
    public int[] fallbackCodecOrder;
    /**
     * Absolute path of the app storage directory, passed to the SDK's initialize call; it stays
     * null when the files utility reports no directory.
     */
    public String storagePath;

    /**
     * True from the start of register or refreshRegistration until the SDK reports success or
     * failure, or a synchronous step fails; the stats timer skips its work while it is set, and
     * isRegistered returns it.
     */
    public boolean registering;
    /**
     * Guards one-time SDK setup in register; it only becomes true after initialize, license and
     * setUser all pass, and a reInit request clears it to force a full rebuild.
     */
    public boolean initialized = false;

    @NonNull
    public final ILogger logger = LoggerFactory.Companion.getLogger(
            AppSoftwareLevel.DataSource.Network.Protocol.SIP.INSTANCE,
            AppFeature.User.Calls.INSTANCE
    );

    /**
     * Shared queue of changed sessions; the event callbacks and the user actions both add to it,
     * and callers choose when to flush.
     */
    public final SipStateNotifier stateNotifier = new SipStateNotifier();

    public final PortSipSdk sdk;
    public final SipTransportTypeMapper transportTypeMapper;
    public final SipCodecRepository codecRepository;
    public final SipMessageParser messageParser;
    public final PermissionsManager permissionsManager;

    /**
     * Captures the run of digits following the unpark header name anywhere in the message; DOTALL
     * lets the leading and trailing wildcards span line breaks in a multi-line SIP message.
     */
    public static final Pattern unparkPattern = Pattern.compile(".*\\QUnpark-device-extension: \\E(\\d+).*", Pattern.DOTALL);
    /**
     * Group 1 is the quoted display name and group 2 the address inside angle brackets; for a
     * message whose only brackets are in the line Remote-Party-ID: "Front Desk" <sip:100@host>,
     * the groups are Front Desk and sip:100@host.
     */
    public static final Pattern remotePartyIdPattern = Pattern.compile(".*\\QRemote-Party-ID: \\E\"(.*)\".*<(.*)>.*", Pattern.DOTALL);
    /**
     * Used when the display name is not quoted; it captures only the angle-bracket address that
     * follows the header name.
     */
    public static final Pattern remotePartyIdAddressPattern = Pattern.compile(".*\\QRemote-Party-ID:\\E.*<(.*)>.*", Pattern.DOTALL);
    /**
     * Has no DOTALL, so group 1 is the rest of the first line containing X-Feature, and the
     * verified flag is searched only within that line.
     */
    public static final Pattern featurePattern = Pattern.compile("X-Feature(.*)");
    public static final Pattern verifiedCallerPattern = Pattern.compile("verified_caller=yes");

    /**
     * Polls audio statistics for every live, unheld, established session; setHeldSession starts it
     * when a session becomes current and cancels it when none is left.
     */
    public final CountDownTimerExt statsTimer = new CountDownTimerExt() {

        @Override
        public void onTick(long millisUntilFinished) {
            for (Session session : sessions) {
                // Only calls with flowing media are measured; held, unanswered or ended slots are
                // skipped, and during registration nothing is read at all.
                if (session.isActive() && !session.isHeld() && session.isEstablished()) {
                    if (!registering) {
                        // The SDK fills this array in place; its fifteen positions are read in the
                        // same order as the names listed below.
                        int[] stats = new int[15];
                        sdk.getAudioStatistics(session.getSessionId(), stats);

                        // Index i of statNames labels stats[i], so the two must stay aligned if
                        // the SDK changes what it writes into the array.
                        String[] statNames = {"sendBytes", "sendPackets", "sendPacketsLost", "sendFractionLost",
                                "sendRttMS", "sendCodecType", "sendJitterMS", "sendAudioLevel", "recvBytes",
                                "recvPackets", "recvPacketsLost", "recvFractionLost", "recvCodecType",
                                "recvJitterMS", "recvAudioLevel"};
                        StringBuilder statsText = new StringBuilder();
                        for (int i = 0; i < 15; i++) {
                            if (i != 0) {
                                statsText.append(", ");
                            }
                            statsText.append(statNames[i]).append(": ").append(stats[i]);
                        }
                        // Produces a single line such as sendBytes: 1200, sendPackets: 10, …
                        // recvAudioLevel: 3, with the listener receiving the raw array alongside
                        // the call identifiers.
                        logger.info("[Audio stats for session '" + session.getSessionId() + "': " + statsText + "]", null);

                        ISipEventsListener listener = listenerHolder.getListener();
                        if (listener != null) {
                            listener.onCallStatsUpdated(
                                    session.getSessionId(),
                                    toCall(session).getState(), new CallStats(
                                            session.getCiscoGuid(),
                                            session.getCallId(),
                                            stats
                                    )
                            );
                        }
                    }
                }
            }
        }

        @Override
        public void onFinish() {

        }
    };

    /**
     * State reported by toCall when no session is supplied, paired with session id -1.
     */
    private static final int CALL_STATE_UNKNOWN = -1;

    /**
     * Batches session changes so that one user action can report several calls in a single
     * listener call instead of one event per session.
     */
    public class SipStateNotifier {

        public final List<Session> pendingSessions = new ArrayList<>();

        /**
         * Ignores a session already queued, so repeated changes to the same call within one batch
         * produce a single entry.
         */
        public void addPending(Session session) {
            if (!pendingSessions.contains(session)) {
                pendingSessions.add(session);
            }
        }

        /**
         * Used by SDK callbacks, where each event concerns one call and should be delivered
         * immediately.
         */
        public void addAndNotify(Session session) {
            addPending(session);
            flush();
        }

        /**
         * With one pending session it sends notifyCall, with two or more notifyCalls; an empty
         * queue sends nothing.
         */
        public void flush() {
            if (!pendingSessions.isEmpty()) {
                if (pendingSessions.size() == 1) {
                    // Each Call is built before the queue is cleared, so it reflects the session
                    // flags as they are at flush time, not when the session was queued.
                    Call call = toCall(pendingSessions.get(0));
                    pendingSessions.clear();
                    listenerHolder.notifyCall(call);
                } else {
                    List<Call> calls = new ArrayList<>();

                    for (Session session : pendingSessions) {
                        calls.add(toCall(session));
                    }

                    pendingSessions.clear();
                    listenerHolder.notifyCalls(calls);
                }
            }
        }

        /**
         * Errors skip the queue and go straight to the listener.
         */
        public void notifyError(int errorCode) {
            listenerHolder.notifyError(errorCode);
        }
    }

    /**
     * Receives every PortSip SDK callback once initialize has registered it; most handlers only
     * log, and the call-related ones update the matching slot and queue a notification.
     */
    @Nullable
    public final OnPortSIPEvent sdkEventListener = new OnPortSIPEvent() {
        @Override
        public void onRegisterSuccess(String statusText, int statusCode, String sipMessage) {
            logger.info("[reason:" + statusText + ", code:" + statusCode + ", sipMessage:" + sipMessage + "]", null);
            // Clearing the flag lets the stats timer resume and makes isRegistered return false
            // once the server has answered.
            registering = false;
            listenerHolder.notifyRegistered();
        }

        @Override
        public void onRegisterFailure(String statusText, int statusCode, String sipMessage) {
            logger.info("[reason:" + statusText + ", code:" + statusCode + ", sipMessage:" + sipMessage + "]", null);
            registering = false;
            // The server's status code and text replace the exception's code and message, so the
            // listener sees why registration was refused.
            ExceptionWithErrorCode exception = new ExceptionWithErrorCode(16);
            exception.setCode(statusCode);
            exception.setMessage(statusText);

            ISipEventsListener listener = listenerHolder.getListener();
            if (listener != null) {
                listener.onRegistrationFailed(exception);
            }
        }

        @Override
        public void onInviteIncoming(long sessionId,
                                     String callerDisplayName,
                                     String caller,
                                     String calleeDisplayName,
                                     String callee,
                                     String audioCodecs,
                                     String videoCodecs,
                                     boolean existsAudio,
                                     boolean existsVideo,
                                     String sipMessage
        ) {
            logger.info("[sessionId:" + sessionId +
                            ", callerDisplayName:" + callerDisplayName +
                            ", caller:" + caller +
                            ", calleeDisplayName:" + calleeDisplayName +
                            ", callee:" + callee +
                            ", audioCodecs:" + audioCodecs +
                            ", videoCodecs:" + videoCodecs +
                            ", existsAudio:" + existsAudio +
                            ", existsVideo:" + existsVideo +
                            ", sipMessage:" + sipMessage + "]", null);

            // Without both permissions the call is refused and the whole account is torn down, not
            // just this call.
            if (!hasCallPermissions()) {
                sdk.rejectCall(sessionId, 486);
                unregisterAndClose();
                return;
            }

            // only one incoming call at a time
            boolean hasIncoming = false;
            // Scans all four slots for a pending incoming call; a second incoming invite is
            // refused while one is still unanswered.
            for (int i = 0; i < 4; ++i) {
                if (sessions[i].isIncoming()) {
                    hasIncoming = true;
                    break;
                }
            }

            if (hasIncoming) {
                sdk.rejectCall(sessionId, 486);
                return;
            }

            // All four slots may be busy with active or incoming calls, in which case the invite
            // is refused the same way.
            Session incomingSession = findFreeSession();

            if (incomingSession == null) {
                sdk.rejectCall(sessionId, 486);
                return;
            }

            // Marking the slot incoming is what stops findFreeSession from handing it out again
            // before the call is answered or rejected.
            incomingSession.setIncoming(true);
            applySipHeaders(PortSipManager.this, sipMessage, incomingSession);

            incomingSession.setSessionId(sessionId);

            // Forwarding details, if any, are passed to the listener together with the caller
            // identity.
            DiversionInfo info = messageParser.parseDiversionInfo(sipMessage);

            // verified caller flag is carried in the X-Feature header
            Matcher featureMatcher = featurePattern.matcher(sipMessage);
            boolean isVerifiedCaller;
            // For a line X-Feature: verified_caller=yes the inner search finds the flag and the
            // caller is reported as verified; a message with no X-Feature line always reports
            // false.
            if (featureMatcher.find()) {
                isVerifiedCaller = verifiedCallerPattern.matcher(featureMatcher.group(1)).find();
            } else {
                isVerifiedCaller = false;
            }

            listenerHolder.notifyIncomingCall(
                    sessionId,
                    callerDisplayName,
                    caller,
                    callee,
                    isVerifiedCaller,
                    info
            );
        }

        @Override
        public void onInviteTrying(long sessionId) {
            logger.info("[sessionId:" + sessionId + "]", null);
            Session session = findSession(sessionId);
            if (session == null) return;
            stateNotifier.addAndNotify(session);
            CallSoundManager.playTone(0);
        }

        @Override
        public void onInviteSessionProgress(long sessionId,
                                            String audioCodecs,
                                            String videoCodecs,
                                            boolean existsEarlyMedia,
                                            boolean existsAudio,
                                            boolean existsVideo,
                                            String sipMessage
        ) {
            logger.info("[sessionId:" + sessionId +
                            ", audioCodecs:" + audioCodecs +
                            ", videoCodecs:" + videoCodecs +
                            ", existsEarlyMedia:" + existsEarlyMedia +
                            ", existsAudio:" + existsAudio +
                            ", existsVideo:" + existsVideo + ", sipMessage:" + sipMessage + "]", null);

            Session session = findSession(sessionId);
            if (session == null) {
                return;
            }

            // Progress marks the outgoing call active even before it is answered, which is why
            // toCall can report an active but unestablished call.
            session.setActive(true);
            session.setEarlyMedia(existsEarlyMedia);

            // When the far end supplies early media the local progress tone is stopped.
            if (existsEarlyMedia) {
                CallSoundManager.stop();
            }

            stateNotifier.addAndNotify(session);
        }

        @Override
        public void onInviteRinging(long sessionId, String statusText, int statusCode, String sipMessage) {
            logger.info("[sessionId:" + sessionId + ", statusText:" + statusText + ", statusCode:" + statusCode + ", sipMessage:" + sipMessage + "]", null);

            Session session = findSession(sessionId);
            if (session == null) {
                return;
            }

            applySipHeaders(PortSipManager.this, sipMessage, session);

            stateNotifier.addAndNotify(session);
            CallSoundManager.playTone(0);
        }

        @Override
        public void onInviteAnswered(long sessionId,
                                     String callerDisplayName,
                                     String caller,
                                     String calleeDisplayName,
                                     String callee,
                                     String audioCodecs,
                                     String videoCodecs,
                                     boolean existsAudio,
                                     boolean existsVideo,
                                     String sipMessage
        ) {
            logger.info("[sessionId:" + sessionId +
                            ", callerDisplayName:" + callerDisplayName +
                            ", caller:" + caller +
                            ", calleeDisplayName:" + calleeDisplayName +
                            ", callee:" + callee +
                            ", audioCodecs:" + audioCodecs +
                            ", videoCodecs:" + videoCodecs +
                            ", existsAudio:" + existsAudio +
                            ", existsVideo:" + existsVideo +
                            ", sipMessage:" + sipMessage + "]", null);
            Session session = findSession(sessionId);
            if (session == null) {
                return;
            }

            session.setActive(true);
            session.setEstablished(true);
            // An answered call no longer depends on the session it was placed from, so the parent
            // link is cleared; onInviteFailure uses that link to restore the parent.
            if (session.hasParent()) {
                session.setHasParent(false);
                session.setParentSessionId(0L);
            }

            applySipHeaders(PortSipManager.this, sipMessage, session);

            stateNotifier.addAndNotify(session);
            CallSoundManager.stop();
            // Output volume scaling is raised on each answered session; answerCall applies the
            // same value on its paths.
            sdk.setChannelOutputVolumeScaling(sessionId, 200);
        }

        @Override
        public void onInviteFailure(long sessionId, String statusText, int statusCode, String sipMessage) {
            logger.info("[sessionId:" + sessionId + ", reason:" + statusText + ", code:" + statusCode + ", sipMessage:" + sipMessage + "]", null);

            Session session = findSession(sessionId);
            if (session == null) {
                return;
            }

            // When a call started from another session fails, that session is taken off hold and
            // becomes current again, provided unhold succeeds.
            if (session.hasParent()) {
                Session sessionHeld = findSession(session.getParentSessionId());

                if (sessionHeld != null) {
                    if (unholdSession(sessionHeld)) {
                        setHeldSession(sessionHeld);
                    }
                }
            }

            // End info is recorded before the notification so the Call built for the listener
            // carries the failure code and text.
            session.setEndInfo(new CallEndInfo(CallEndInfo.Reason.FAILURE, statusCode, statusText));
            session.end();
            stateNotifier.addAndNotify(session);

            CallSoundManager.stop();
            CallSoundManager.playTone(2);
        }

        @Override
        public void onInviteUpdated(long sessionId, String audioCodecs, String videoCodecs, boolean existsAudio, boolean existsVideo, String sipMessage) {
            logger.info("[sessionId:" + sessionId +
                            ", audioCodecs:" + audioCodecs +
                            ", videoCodecs:" + videoCodecs +
                            ", existsAudio:" + existsAudio +
                            ", existsVideo:" + existsVideo +
                            ", sipMessage:" + sipMessage + "]", null);
            findSession(sessionId);
        }

        @Override
        public void onInviteBeginingForward(String forwardTo) {
            logger.info("[An incoming call was forwarded to:" + forwardTo + "]", null);
        }

        @Override
        public void onInviteConnected(long sessionId) {
            logger.info("[sessionId:" + sessionId + "]", null);
            Session session = findSession(sessionId);
            if (session == null) {
                return;
            }
            // Once connected the call is no longer incoming, so findFreeSession and the
            // single-incoming check treat the slot as busy only through its other flags.
            session.setIncoming(false);
            session.setEstablished(true);
            CallSoundManager.stop();
            stateNotifier.addAndNotify(session);
        }

        @Override
        public void onInviteClosed(long sessionId) {
            logger.info("[sessionId:" + sessionId + "]", null);
            Session session = findSession(sessionId);
            if (session == null) {
                return;
            }
            // A close initiated by the far end is tagged with code 0 and a fixed text, in contrast
            // to failures, which carry the SDK's status.
            session.setEndInfo(new CallEndInfo(CallEndInfo.Reason.HANGUP_BY_SUBSCRIBER, 0, "Invite Closed"));
            session.end();
            stateNotifier.addAndNotify(session);
            CallSoundManager.stop();
        }

        @Override
        public void onDialogStateUpdated(String blfMonitoredUri, String blfDialogState, String blfDialogId, String blfDialogDirection) {
            logger.info("[blfMonitoredUri:" + blfMonitoredUri +
                            ", blfDialogState:" + blfDialogState +
                            ", blfDialogId:" + blfDialogId +
                            ", blfDialogDirection:" + blfDialogDirection + "]", null);
        }

        @Override
        public void onRemoteHold(long sessionId) {
            logger.info("[sessionId:" + sessionId + "]", null);
        }

        @Override
        public void onRemoteUnHold(long sessionId, String audioCodecs, String videoCodecs, boolean existsAudio, boolean existsVideo) {
            logger.info("[sessionId:" + sessionId +
                            ", audioCodecs:" + audioCodecs +
                            ", videoCodecs:" + videoCodecs +
                            ", existsAudio:" + existsAudio +
                            ", existsVideo:" + existsVideo + "]", null);
        }

        @Override
        public void onReceivedRefer(long sessionId, long referId, String to, String from, String referSipMessage) {
            logger.info("[sessionId:" + sessionId +
                            ", referId:" + referId +
                            ", to:" + to +
                            ", from:" + from +
                            ", referSipMessage:" + referSipMessage + "]", null);

            Session session = findSession(sessionId);

            // A refer for an unknown session, or with no free slot, is explicitly rejected so the
            // other party is not left waiting.
            if (session == null) {
                sdk.rejectRefer(referId);
                return;
            }

            // findFreeSession clears the slot's end info; if acceptRefer then fails the slot stays
            // free.
            Session newSession = findFreeSession();

            if (newSession == null) {
                sdk.rejectRefer(referId);
                return;
            }

            // Accepting the refer makes the SDK start a new call whose id is returned; ids of zero
            // or below are treated as failure and nothing is stored.
            long referSessionId = sdk.acceptRefer(referId, referSipMessage);
            if (referSessionId <= 0L) {
                return;
            }

            newSession.setSessionId(referSessionId);
            newSession.setActive(true);
        }

        @Override
        public void onReferAccepted(long sessionId) {
            logger.info("[sessionId:" + sessionId + "]", null);
        }

        @Override
        public void onReferRejected(long sessionId, String reason, int code) {
            logger.info("[sessionId:" + sessionId + ", reason:" + reason + ", code:" + code + "]", null);
            stateNotifier.notifyError(4);
        }

        @Override
        public void onTransferTrying(long sessionId) {
            logger.info("[sessionId:" + sessionId + "]", null);
        }

        @Override
        public void onTransferRinging(long sessionId) {
            logger.info("[sessionId:" + sessionId + "]", null);
        }

        @Override
        public void onACTVTransferSuccess(long sessionId) {
            logger.info("[sessionId:" + sessionId + "]", null);
            final Session session = findSession(sessionId);
            if (session == null) {
                return;
            }
            CallSoundManager.stop();
        }

        @Override
        public void onACTVTransferFailure(long sessionId, String reason, int code) {
            logger.info("[sessionId:" + sessionId + ", reason:" + reason + ", code:" + code + "]", null);
            final Session session = findSession(sessionId);
            if (session == null) {
                return;
            }
            CallSoundManager.stop();
            stateNotifier.notifyError(4);
        }

        @Override
        public void onReceivedSignaling(long sessionId, String message) {
            logger.info("[sessionId:" + sessionId + ", message:" + message + "]", null);

            // The message type is the first token before the first space, for example INVITE from
            // INVITE sip:100@host SIP/2.0; a null message, one starting with a space or one with
            // no space is ignored.
            int i = message == null ? -1 : message.indexOf(' ');
            String messageType = (i > 0) ? message.substring(0, i).trim() : null;
            if (messageType == null) {
                return;
            }

            switch (messageType) {
                case "INVITE":
                    if (message.contains("Remote-Party-ID")) {
                        String newRemoteParty = null;
                        String sanitizedRemoteParty = null;
                        try {
                            // get a new caller to report first method
                            Matcher m = remotePartyIdPattern.matcher(message);
                            if (m.matches()) {
                                newRemoteParty = m.group(1);
                                sanitizedRemoteParty = m.group(2);
                            } else {

                                // get a new caller to report second method
                                m = remotePartyIdAddressPattern.matcher(message);
                                if (m.matches()) {
                                    sanitizedRemoteParty = m.group(1);
                                } else {
                                    // patterns do not match, fall back to the message parser
                                    sanitizedRemoteParty = messageParser.getHeaderValue(message, SipMessageHeader.REMOTE_PARTY_ID);
                                }
                            }
                        } catch (Exception ex) {
                            logger.error(ex, null);
                            // Any exception while matching is logged and treated as no address
                            // found, which leads to the warning below instead of a notification.
                            sanitizedRemoteParty = null;
                        }

                        if (TextUtil.isNullOrEmpty(sanitizedRemoteParty)) {
                            logger.warn("[caller changed, but we cannot parse new caller in message:" + message + "]", null);
                        } else {
                            logger.info("[caller changed, sessionId:" + sessionId + ", callerName:" + newRemoteParty + ", callerAddress:" + sanitizedRemoteParty + "]", null);

                            // The change is only reported for a call that still occupies a slot.
                            final Session session = findSession(sessionId);
                            if (session != null) {
                                listenerHolder.notifyCallerChanged(sessionId, newRemoteParty, sanitizedRemoteParty);
                            }
                        }
                    }

                    break;
                case "MESSAGE":
                    if (message.contains("Unpark-device-extension")) {
                        try {
                            String unparkExt = null;
                            // find is used, so the header may appear anywhere in the message; a
                            // header without digits after it is ignored.
                            Matcher m = unparkPattern.matcher(message);
                            if (m.find()) {
                                unparkExt = m.group(1);
                            }

                            if (unparkExt != null) {
                                listenerHolder.notifyUnpark(sessionId, unparkExt);
                            }
                        } catch (Exception ex) {
                            logger.error(ex, null);
                        }
                    }

                    break;
                default:
                    break;
            }
        }

        @Override
        public void onSendingSignaling(long sessionId, String message) {
            logger.info("[sessionId:" + sessionId + ", message:" + message + "]", null);
        }

        @Override
        public void onWaitingVoiceMessage(String messageAccount,
                                          int urgentNewMessageCount,
                                          int urgentOldMessageCount,
                                          int newMessageCount,
                                          int oldMessageCount
        ) {
            logger.info("[messageAccount:" + messageAccount +
                            ", urgentNewMessageCount:" + urgentNewMessageCount +
                            ", urgentOldMessageCount:" + urgentOldMessageCount +
                            ", newMessageCount:" + newMessageCount +
                            ", oldMessageCount:" + oldMessageCount + "]", null);
        }

        @Override
        public void onWaitingFaxMessage(String messageAccount,
                                        int urgentNewMessageCount,
                                        int urgentOldMessageCount,
                                        int newMessageCount,
                                        int oldMessageCount
        ) {
            logger.info("[messageAccount:" + messageAccount +
                            ", urgentNewMessageCount:" + urgentNewMessageCount +
                            ", urgentOldMessageCount:" + urgentOldMessageCount +
                            ", newMessageCount:" + newMessageCount +
                            ", oldMessageCount:" + oldMessageCount + "]", null);
        }

        @Override
        public void onPresenceRecvSubscribe(long subscribeId, String fromDisplayName, String from, String subject) {
            logger.info("[subscribeId:" + subscribeId + ", fromDisplayName:" + fromDisplayName + ", from:" + from + ", subject:" + subject + "]", null);
        }

        @Override
        public void onPresenceOnline(String fromDisplayName, String from, String stateText) {
            logger.info("[fromDisplayName:" + fromDisplayName + ", from:" + from + ", stateText:" + stateText + "]", null);
        }

        @Override
        public void onPresenceOffline(String fromDisplayName, String from) {
            logger.info("[fromDisplayName:" + fromDisplayName + ", from:" + from + "]", null);
        }

        @Override
        public void onRecvDtmfTone(long sessionId, int tone) {
            logger.info("[sessionId:" + sessionId + ", tone:" + tone + "]", null);
        }

        @Override
        public void onRecvOptions(String optionsMessage) {
            logger.info("[optionsMessage:" + optionsMessage + "]", null);
        }

        @Override
        public void onRecvInfo(String infoMessage) {
            logger.info("[infoMessage:" + infoMessage + "]", null);
        }

        @Override
        public void onRecvMessage(long sessionId, String mimeType, String subMimeType, byte[] messageData, int messageDataLength) {
            logger.info("[sessionId:" + sessionId + ", mimeType:" + mimeType + ", subMimeType:" + subMimeType + ", messageDataLength:" + messageDataLength + "]", null);
        }

        @Override
        public void onRecvOutOfDialogMessage(String fromDisplayName,
                                             String from,
                                             String toDisplayName,
                                             String to,
                                             String mimeType,
                                             String subMimeType,
                                             byte[] messageData,
                                             int messageDataLength,
                                             String sip
        ) {
            logger.info("[fromDisplayName:" + fromDisplayName +
                            ", from:" + from +
                            ", toDisplayName:" + toDisplayName +
                            ", to:" + to +
                            ", mimeType:" + mimeType +
                            ", subMimeType:" + subMimeType +
                            ", messageDataLength:" + messageDataLength + "]", null);
        }

        @Override
        public void onSendMessageSuccess(long sessionId, long messageId) {
            logger.info("[sessionId:" + sessionId + ", messageId:" + messageId + "]", null);
        }

        @Override
        public void onSendMessageFailure(long sessionId, long messageId, String reason, int code) {
            logger.info("[sessionId:" + sessionId + ", messageId:" + messageId + ", reason:" + reason + ", code:" + code + "]", null);
        }

        @Override
        public void onSendOutOfDialogMessageSuccess(long messageId,
                                                    String fromDisplayName,
                                                    String from,
                                                    String toDisplayName,
                                                    String to
        ) {
            logger.info("[messageId:" + messageId +
                            ", fromDisplayName:" + fromDisplayName +
                            ", toDisplayName:" + toDisplayName +
                            ", to:" + to + "]", null);
        }

        @Override
        public void onSendOutOfDialogMessageFailure(long messageId,
                                                    String fromDisplayName,
                                                    String from,
                                                    String toDisplayName,
                                                    String to,
                                                    String reason,
                                                    int code
        ) {
            logger.info("[messageId:" + messageId +
                            ", fromDisplayName:" + fromDisplayName +
                            ", from:" + from +
                            ", toDisplayName:" + toDisplayName +
                            ", to:" + to +
                            ", reason:" + reason +
                            ", code:" + code + "]", null);
        }

        @Override
        public void onPlayAudioFileFinished(long sessionId, String fileName) {
            logger.info("[sessionId:" + sessionId + ", fileName:" + fileName + "]", null);
        }

        @Override
        public void onPlayVideoFileFinished(long sessionId) {
            logger.info("[sessionId:" + sessionId + "]", null);
        }

        @Override
        public void onReceivedRTPPacket(long sessionId, boolean isAudio, byte[] RTPPacket, int packetSize) {
            logger.info("[sessionId:" + sessionId + ", isAudio:" + isAudio + ", packetSize:" + packetSize + "]", null);
        }

        @Override
        public void onSendingRTPPacket(long sessionId, boolean isAudio, byte[] RTPPacket, int packetSize) {
            logger.info("[sessionId:" + sessionId + ", isAudio:" + isAudio + ", packetSize:" + packetSize + "]", null);
        }

        @Override
        public void onAudioRawCallback(long sessionId, int enum_audioCallbackMode, byte[] data, int dataLength, int samplingFreqHz) {
            logger.info("[sessionId:" + sessionId + ", enum_audioCallbackMode:" + enum_audioCallbackMode + ", dataLength:" + dataLength + ", samplingFreqHz:" + samplingFreqHz + "]", null);
        }

        @Override
        public void onVideoRawCallback(long sessionId, int enum_videoCallbackMode, int width, int height, byte[] data, int dataLength) {
            logger.info("[sessionId:" + sessionId + ", enum_videoCallbackMode:" + enum_videoCallbackMode + ", width:" + width + ", height:" + height + ", dataLength:" + dataLength + "]", null);
        }

        @Override
        public void onSubscriptionFailure(long subscribeId, int statusCode) {
            logger.info("[subscribeId:" + subscribeId + ", statusCode:" + statusCode + "]", null);
        }

        @Override
        public void onSubscriptionTerminated(long subscribeId) {
            logger.info("[subscribeId:" + subscribeId + "]", null);
        }

        @Override
        public void onRecvNotifyOfSubscription(long subscribeId, String notifyMessage, byte[] messageData, int messageDataLength) {
            logger.info("[subscribeId:" + subscribeId + ", notifyMessage:" + notifyMessage + ", messageDataLength:" + messageDataLength + "]", null);
        }
    };

    /**
     * Holds every conference member that is not already held, stopping at the first hold that
     * fails and returning false in that case; sessions outside the conference are left alone.
     */
    public boolean holdAll() {
        logger.trace(null);
        boolean result = true;
        for (int i = 0; i < 4 && result; i++) {
            Session session = sessions[i];
            if (session != null && session.isInConference() && !session.isHeld()) {
                result = holdSession(session);
            }
        }

        return result;
    }

    /**
     * The held flag changes and the session is queued only when the SDK returns 0; the caller
     * decides when to flush.
     */
    public boolean unholdSession(@NonNull Session session) {
        logger.trace(null);
        int result = sdk.unHold(session.getSessionId());
        if (result == 0) {
            session.setHeld(false);
            stateNotifier.addPending(session);
        }
        return result == 0;
    }

    /**
     * Adds a session to the conference already created by createConference, unholding it first if
     * needed; while inConference is false it does nothing and returns false.
     */
    public boolean joinConference(@Nullable Session session) {
        logger.trace(null);

        boolean isSuccess = false;

        if (inConference) {
            // A held session must be unheld successfully before joining; if unhold fails the join
            // is not attempted.
            if (!session.isHeld() || unholdSession(session)) {
                isSuccess = sdk.joinToConference(session.getSessionId()) == 0;

                if (isSuccess) {
                    session.setInConference(true);
                    stateNotifier.addPending(session);
                }
            }
        }

        logger.info("[isSuccess:" + isSuccess + "]", null);

        return isSuccess;
    }

    /**
     * Rejects with the same status code used elsewhere for refused invites and records REJECT end
     * info; the change is only queued, so the caller must flush.
     */
    public void rejectLocally(@NonNull Session session) {
        logger.trace(null);
        sdk.rejectCall(session.getSessionId(), 486);
        session.setIncoming(false);
        session.setEndInfo(new CallEndInfo(CallEndInfo.Reason.REJECT, 486, "Reject Locally"));
        stateNotifier.addPending(session);
    }

    /**
     * The slot is marked inactive and not incoming at once, without waiting for the SDK close
     * callback, and the change is queued but not flushed.
     */
    public void hangUpSession(@NonNull Session session) {
        logger.trace(null);
        sdk.hangUp(session.getSessionId());
        session.setIncoming(false);
        session.setActive(false);
        session.setEndInfo(new CallEndInfo(CallEndInfo.Reason.HANGUP_BY_USER, 0, "Hangup"));
        stateNotifier.addPending(session);
    }

    /**
     * Call sounds are stopped whether or not the hold succeeds; the held flag and the queued
     * notification depend on the SDK returning 0.
     */
    public boolean holdSession(@NonNull Session session) {
        logger.trace(null);
        int result = sdk.hold(session.getSessionId());
        if (result == 0) {
            session.setHeld(true);
            stateNotifier.addPending(session);
        }
        CallSoundManager.stop();
        return result == 0;
    }

    /**
     * Rebuilds the SDK codec list from scratch; an empty array falls back to the repository
     * defaults, so the SDK is never left without audio codecs by this method.
     */
    public void applyCodecs(int[] codecs) {
        sdk.clearAudioCodec();
        codecs = codecs.length == 0 ? codecRepository.getDefaultCodecs() : codecs;
        for (int codec : codecs) {
            sdk.addAudioCodec(codec);
        }

        // Video codecs are always cleared and the fixed set of audio-processing switches and
        // reliable provisional responses is enabled on every call to this method.
        sdk.clearVideoCodec();
        sdk.enableVAD(true);
        sdk.enableAEC(true);
        sdk.enableCNG(true);
        sdk.enableANS(true);
        sdk.enableAGC(true);
        sdk.enableReliableProvisional(true);
    }

    /**
     * Sets the current session and keeps the stats timer in step: a null session stops a running
     * timer and a non-null one starts it if idle.
     */
    public void setHeldSession(@Nullable Session session) {
        activeSession = session;

        if (session == null) {
            if (statsTimer.isRunning()) {
                statsTimer.setRunning(false);
                statsTimer.cancel();
            }
        } else {
            if (!statsTimer.isRunning()) {
                statsTimer.setRunning(true);
                statsTimer.start();
            }
        }
    }

    /**
     * Ends every slot: incoming calls are rejected, active ones hung up, then each slot's
     * notification is flushed before reset.
     */
    @Override
    public void hangUpAll() {
        int hangoutCount = 0;
        for (int i = 0; i < 4; ++i) {
            if (sessions[i].isIncoming()) {
                rejectLocally(sessions[i]);
                ++hangoutCount;
            } else if (sessions[i].isActive()) {
                hangUpSession(sessions[i]);
                ++hangoutCount;
            }

            // Flushing before reset matters: the Call sent to the listener is built from the
            // slot's flags, which reset would clear.
            stateNotifier.flush();
            sessions[i].reset();
        }

        logger.info("[hanged up " + hangoutCount + " sessions]", null);
    }

    /**
     * Tears down all calls, unregisters from the server and drops the listener; later callbacks
     * still update slots but no longer reach the app.
     */
    public void unregisterAndClose() {
        logger.trace(null);
        hangUpAll();
        sdk.unRegisterServer();
        listenerHolder.clear();
    }

    /**
     * Returns the first slot that is neither active nor incoming, scanning from slot 0, or null
     * when all four are busy.
     */
    @Nullable
    public Session findFreeSession() {
        for (int i = 0; i < 4; ++i) {
            if (!sessions[i].isActive() && !sessions[i].isIncoming()) {
                // Clearing leftover end info here means the reused slot does not report the
                // previous call's ending reason.
                sessions[i].setEndInfo(null);
                return sessions[i];
            }
        }

        return null;
    }

    /**
     * Matches on the SDK session id; a slot that has been reset keeps whatever id reset gives it,
     * so lookups for ended calls depend on that value.
     */
    @Nullable
    public Session findSession(long sessionId) {
        for (int i = 0; i < 4; ++i) {
            if (sessions[i].getSessionId() == sessionId) {
                return sessions[i];
            }
        }

        return null;
    }

    /**
     * Maps slot flags to a numeric call state: active and held gives 5, active and established 0,
     * active but unanswered 4, incoming 3, and anything else 1; only state 1 carries end info and
     * the GUID.
     */
    @NonNull
    public Call toCall(@Nullable Session session) {
        if (session != null) {
            int state;

            // Active is checked first, so a slot that is both active and incoming, as an accepted
            // incoming call can be, reports an active state.
            if (session.isActive()) {
                state = session.isHeld() ? 5 :
                        session.isEstablished() ? 0 : 4;
            } else if (session.isIncoming()) {
                state = 3;
            } else {
                state = 1;
            }

            Call call;
            if (state == 1) {
                call = new Call(session.getSessionId(), state, session.getEndInfo(), session.getCiscoGuid());
            } else {
                call = new Call(session.getSessionId(), state);
            }
            call.setInConference(session.isInConference());
            return call;
        }

        // A null session yields id -1 and the unknown state, which sendDtmfSequence uses to stop
        // when the call has gone away.
        logger.info("[state:" + CALL_STATE_UNKNOWN + "]", null);
        return new Call(-1L, CALL_STATE_UNKNOWN);
    }

    /**
     * Ends a call by whichever action matches its flags: hang up an active call, let the rejector
     * refuse an incoming one, or just clear flags in any other state.
     */
    public void rejectSession(long sessionId, ISessionRejector rejector) {
        logger.info("[sessionId:" + sessionId + "]", null);
        Session session = findSession(sessionId);
        if (session != null) {
            if (session.isActive()) {
                hangUpSession(session);
            } else if (session.isIncoming()) {
                rejector.reject(session);
            } else {
                logger.warn("[Incorrect call state]", null);
                session.setIncoming(false);
                session.setActive(false);
            }

            // The listener is notified before endSession resets the slot, so the reported Call
            // still holds the end info set above.
            stateNotifier.addAndNotify(session);
            endSession(sessionId);
        }

        // Call sounds are stopped even when the session id is not found.
        CallSoundManager.stop();
    }

    /**
     * Copies the GUID and Call-ID header values from a SIP message into the session; these later
     * travel with call stats and ended-call reports.
     */
    public static void applySipHeaders(PortSipManager manager, String sipMessage, Session session) {
        session.setCiscoGuid(manager.messageParser.getHeaderValue(sipMessage, SipMessageHeader.CISCO_GUID));
        session.setCallId(manager.messageParser.getHeaderValue(sipMessage, SipMessageHeader.CALL_ID));
    }


    /**
     * Codec orders start as repository defaults so applyCodecs has a list before the first
     * register; the SDK itself is not touched here.
     */
    public PortSipManager(
            @Nullable PortSipSdk sdk,
            @NonNull SipCodecRepository codecRepository,
            @NonNull SipTransportTypeMapper transportTypeMapper,
            @NonNull IFilesUtil filesUtil,
            @NonNull SipMessageParser messageParser,
            @NonNull PermissionsManager permissionsManager
    ) {
        logger.trace(null);

        this.sdk = sdk;
        this.transportTypeMapper = transportTypeMapper;
        this.codecRepository = codecRepository;
        this.messageParser = messageParser;
        this.permissionsManager = permissionsManager;
        codecOrder = codecRepository.getDefaultCodecs();
        fallbackCodecOrder = codecRepository.getDefaultCodecs();

        // A null storage directory leaves storagePath null, and that null is what register passes
        // to the SDK.
        File storageDirectory = filesUtil.getStorageDirectory();
        if (storageDirectory != null) {
            storagePath = storageDirectory.getAbsolutePath();
        }
    }

    /**
     * Release is the same as unregisterAndClose: hang up all calls, unregister and drop the
     * listener.
     */
    @Override
    public void release() {
        logger.trace(null);
        unregisterAndClose();
    }

    /**
     * Reports the registering flag, which is true from the start of a register or refresh until
     * the SDK answers or a synchronous step fails.
     */
    @Override
    public boolean isRegistered() {
        return registering;
    }

    /**
     * Validates inputs, initializes the SDK when needed, applies codecs and sends the register
     * request; the outcome arrives later through onRegisterSuccess or onRegisterFailure unless a
     * synchronous step fails first.
     */
    @Override
    public void register(
            @NonNull String localName,
            @NonNull SipConfiguration sipConfiguration,
            boolean isVideoEnabled,
            boolean reInit
    ) {
        logger.info("sipConfiguration: userDomain=" + sipConfiguration.getUserDomain() +
                        "\nsipConfiguration: serverPort=" + sipConfiguration.getServerPort() +
                        "\nsipConfiguration: phoneId=" + sipConfiguration.getPhoneId() +
                        "\nsipConfiguration: displayName=" + sipConfiguration.getDisplayName() +
                        "\nsipConfiguration: authName=" + sipConfiguration.getAuthName() +
                        "\nsipConfiguration: codecOrder=" + Arrays.toString(sipConfiguration.getCodecOrder()) +
                        "\nsipConfiguration: userName=" + sipConfiguration.getPhoneId(), null);

        String errMsg = null;

        // These two checks run before any state changes, so a failure here leaves registering and
        // initialized untouched.
        if (sdk == null) {
            errMsg = "SDK not created";
        } else if (TextUtil.isNullOrEmpty(localName)) {
            errMsg = "No sipServer data";
        }

        if (errMsg != null) {
            logger.warn(errMsg, null);
            ExceptionWithErrorCode exception = new ExceptionWithErrorCode(16);
            exception.setCode(16772834);
            exception.setMessage(errMsg);
            ISipEventsListener listener = listenerHolder.getListener();
            if (listener != null) {
                listener.onRegistrationFailed(exception);
            }
            return;
        }

        // The user component, if there is one, gets a hook before registration begins.
        AppComponent appComponent = CallScapeApp.appComponent;
        final UserComponent userComponent = appComponent.getUserSessionManager().getUserComponent();
        if(userComponent != null) {
            userComponent.onBeforeSipRegistration();
        }

        this.registering = true;
        int rt;

        // reInit forces the full SDK setup below to run again, including recreating the call
        // manager.
        if (reInit) {
            initialized = false;
        }

        // Setup runs only once per initialized cycle; a plain re-register skips it and only
        // reapplies codecs and registers again.
        if (!initialized) {
            codecOrder = sipConfiguration.getCodecOrder();
            fallbackCodecOrder = sipConfiguration.getFallbackCodecOrder();

            int transportType = transportTypeMapper.map(sipConfiguration.getTransport());
            // SIP logging in app settings selects SDK log level 4, otherwise 1.
            int logLevel = appComponent.getAppSettings().isSipLoggingEnabled() ? 4 : 1;

            // The call manager is deleted and recreated so every initialization starts from a
            // fresh SDK state.
            sdk.DeleteCallManager();
            sdk.CreateCallManager(appComponent.getContext());

            rt = sdk.initialize(
                    transportType,
                    sipConfiguration.getLocalAddress(),
                    sipConfiguration.getLocalPort(),
                    logLevel,
                    storagePath,
                    4,
                    sipConfiguration.getProperty("PortSip"),
                    0,
                    0,
                    "",
                    "",
                    false,
                    null
            );

            // The SRTP policy is set after initialize regardless of whether initialize succeeded.
            if (sipConfiguration.getSrtpEnabled()) {
                sdk.setSrtpPolicy(1);
            } else {
                sdk.setSrtpPolicy(0);
            }

            // Each step runs only if the previous one succeeded; the first failure sets errMsg and
            // rt, which are reported below.
            if (rt != 0) {
                errMsg = "init Sdk Failed";
            } else {
                rt = sdk.setLicenseKey("YOUR_PORTSIP_LICENSE_KEY");
                if (rt != 0) {
                    logger.info("[setLicense failed, rt = " + rt + "]", null);
                }
                // Only this one license result is treated as fatal; any other nonzero result is
                // logged and setup continues to setUser.
                if (rt == -60086) {
                    errMsg = "wrong license key";
                } else {
                    logger.info("[setLicenseKey() success]", null);

                    rt = sdk.setUser(
                            sipConfiguration.getPhoneId(),
                            sipConfiguration.getDisplayName(),
                            sipConfiguration.getAuthName(),
                            sipConfiguration.getPassword(),
                            sipConfiguration.getUserDomain(),
                            localName,
                            sipConfiguration.getServerPort(),
                            sipConfiguration.getOutboundProxy(),
                            sipConfiguration.getOutboundPort(),
                            null,
                            sipConfiguration.getSdkCustomName());


                    // Setting errMsg to an empty string has no effect on success, since errMsg is
                    // only reported when initialized is still false.
                    if (rt == 0) {
                        initialized = true;
                        errMsg = "";
                    } else {
                        errMsg = "setUser resource failed";
                    }
                }
            }

            // Any failed setup step clears registering and reports the last SDK result code with
            // the step's message.
            if (!initialized) {
                this.registering = false;
                logger.warn(errMsg, null);
                ExceptionWithErrorCode exception = new ExceptionWithErrorCode(16);
                exception.setCode(rt);
                exception.setMessage(errMsg);
                ISipEventsListener listener = listenerHolder.getListener();
                if (listener != null) {
                    listener.onRegistrationFailed(exception);
                }
                return;
            }
        }

        // Codecs are reapplied on every register, choosing the main order when video is enabled
        // and the fallback order otherwise.
        applyCodecs(isVideoEnabled ? codecOrder : fallbackCodecOrder);
        // A zero result only means the request was sent; registering stays true until a
        // registration callback arrives.
        rt = sdk.registerServer(sipConfiguration.getServerAddress(), 3);
        if (rt == 0) {
            return;
        }

        // The SDK result is appended directly, so a result of -1 gives the message register server
        // failed-1.
        errMsg = "register server failed" + rt;

        this.registering = false;
        logger.warn(errMsg, null);
        ExceptionWithErrorCode exception = new ExceptionWithErrorCode(16);
        exception.setCode(rt);
        exception.setMessage(errMsg);
        ISipEventsListener listener = listenerHolder.getListener();
        if (listener != null) {
            listener.onRegistrationFailed(exception);
        }
    }

    /**
     * Both microphone and phone-state permissions are required; incoming invites and outgoing
     * calls are refused without them.
     */
    public boolean hasCallPermissions() {
        Context context = CallScapeApp.appComponent.getContext();
        return permissionsManager.hasPermission(context, "android.permission.RECORD_AUDIO") &&
                permissionsManager.hasPermission(context, "android.permission.READ_PHONE_STATE");
    }

    /**
     * Returns the new SDK session id, or -1 when permissions, a free slot, codecs, an unanswered
     * incoming call or the SDK call itself prevent the call.
     */
    @Override
    public long makeCall(@NonNull String callee) {
        logger.info("[callee:" + callee + "]", null);

        // Missing permissions tear down the whole account, as with incoming invites.
        if (!hasCallPermissions()) {
            unregisterAndClose();
            return -1L;
        }

        // The free slot is only reserved once the SDK returns a valid id; on any earlier return it
        // stays free.
        Session session = findFreeSession();
        if (session == null) {
            logger.warn("[All lines are busy.]", null);
            return -1L;
        }

        if (sdk.isAudioCodecEmpty()) {
            logger.warn("[Audio Codec Empty, add audio codec at first]", null);
            return -1L;
        }

        // An incoming call that is still ringing on the current session blocks outgoing calls.
        if (activeSession != null) {
            if (activeSession.isIncoming()) {
                logger.warn("[Current line is incoming call, cannot make outgoing call before answer or drop incoming call.]", null);
                return -1L;
            }

            // The current call, or the whole conference, is put on hold before dialing so only the
            // new call carries media; the holds are flushed right away.
            if (activeSession.isActive() && !activeSession.isHeld()) {
                if (activeSession.isInConference()) {
                    holdAll();
                } else {
                    holdSession(activeSession);
                }
                stateNotifier.flush();
            }
        }

        logger.info("[try to call() callee:" + callee + ", sendSdp:true, videoCall:false]", null);
        long calleeSessionId = sdk.call(callee, true, false);
        if (calleeSessionId <= 0L) {
            logger.warn("[Call failure]", null);
            return -1L;
        }

        // The new call becomes current, which starts the stats timer if it was idle.
        session.setSessionId(calleeSessionId);
        session.setActive(true);
        setHeldSession(session);

        return calleeSessionId;
    }

    /**
     * Sends a single tone with fixed method, duration and playback arguments; the id is passed
     * through without checking that a slot exists.
     */
    @Override
    public void sendDtmf(long sessionId, int code) {
        logger.info("[sessionId:" + sessionId + ", code:" + code + "]", null);
        sdk.sendDtmf(sessionId, 0, code, 160, true);
    }

    /**
     * Flips the hold state of an active call; unholding also holds whatever call is current and
     * makes this one current, while holding leaves activeSession unchanged.
     */
    @Override
    public void toggleHold(long sessionId) {
        logger.info("[sessionId:" + sessionId + "]", null);
        Session session = findSession(sessionId);
        if (session == null) {
            return;
        }

        if (!session.isActive()) {
            return;
        }

        // Before resuming a held call, the current unheld call, or its whole conference, is held
        // so only one call is live.
        if (session.isHeld()) {
            if (activeSession != null && activeSession.isActive() && !activeSession.isHeld()) {
                if (activeSession.isInConference()) {
                    holdAll();
                } else {
                    holdSession(activeSession);
                }
            }

            // Resuming a conference member resumes every held member, stopping at the first unhold
            // that fails.
            if (session.isInConference()) {
                logger.trace(null);
                boolean result = true;
                for (int i = 0; i < 4 && result; i++) {
                    Session conferenceSession = sessions[i];
                    if (conferenceSession != null && conferenceSession.isInConference() && conferenceSession.isHeld()) {
                        result = unholdSession(conferenceSession);
                    }
                }
            } else {
                unholdSession(session);
            }

            // The resumed session becomes current even if its unhold failed.
            setHeldSession(session);
        } else {
            // Holding a conference member holds all members, so the conference is never left
            // partly held by this method.
            if (session.isInConference()) {
                holdAll();
            } else {
                holdSession(session);
            }
        }
        // All holds and unholds above were only queued; this single flush reports them together.
        stateNotifier.flush();
    }

    /**
     * Hangs up each listed session that still has a slot, then marks the conference gone and
     * destroys it in the SDK whether or not any ids were given.
     */
    @Override
    public void hangUpConference(@Nullable List<Long> sessionIds) {
        logger.trace(null);

        if (sessionIds != null) {
            for (Long sessionId : sessionIds) {
                Session session = findSession(sessionId);
                if (session != null) {
                    hangUpSession(session);
                }
            }
        }

        this.inConference = false;
        sdk.destroyConference();
        stateNotifier.flush();
    }

    /**
     * Resets the slot and, if it was the current session or none is current, picks the first live,
     * unheld, established slot as the new current, or none.
     */
    @Override
    public void endSession(long sessionId) {
        logger.info("[sessionId:" + sessionId + "]", null);
        Session session = findSession(sessionId);
        if (session == null) return;

        // Ending a session that is not current leaves activeSession alone.
        if (activeSession == null || session.getSessionId() == activeSession.getSessionId()) {
            Session nextActiveSession = null;

            // Slots are scanned from 0, so with several candidates the lowest-numbered one wins;
            // the ending session is checked too, as it is reset only afterwards.
            for (int i = 0; i < 4; i++) {
                Session current = sessions[i];
                if (current.isActive() && !current.isHeld() && current.isEstablished()) {
                    nextActiveSession = sessions[i];
                    break;
                }
            }

            setHeldSession(nextActiveSession);
        }

        // Reset runs last so the flags used in the scan and any earlier notification reflect the
        // call before it was cleared.
        session.reset();
    }

    @Override
    public void setListener(@NonNull ISipEventsListener listener) {
        listenerHolder.setListener(listener);
    }

    @Override
    public void rejectCall(@NonNull RejectCallData rejectCallData) {
        rejectSession(rejectCallData.getSessionId(), new RejectCallDataRejector(this, rejectCallData));
    }

    /**
     * Must run before register and before any other method that walks the slots, since it attaches
     * the event listener and creates the four Session objects they dereference.
     */
    @Override
    public void initialize(@NonNull ISipEventsListener listener) {
        logger.trace(null);

        sdk.setOnPortSIPEvent(sdkEventListener);
        listenerHolder.setListener(listener);

        // Each slot is created with its index, and replacing them discards any state from earlier
        // slots.
        for (int i = 0; i < sessions.length; ++i) {
            sessions[i] = new Session(i);
        }
    }

    /**
     * Answers a pending incoming call after holding whatever call is current; on failure the call
     * is hung up and its slot ended.
     */
    @Override
    public void answerCall(long sessionId) {
        logger.info("[sessionId:" + sessionId + "]", null);
        Session session = findSession(sessionId);
        // Unknown or non-incoming sessions still get the volume setting but are not answered.
        if (session == null) {
            sdk.setChannelOutputVolumeScaling(sessionId, 200);
            return;
        }

        if (!session.isIncoming()) {
            sdk.setChannelOutputVolumeScaling(sessionId, 200);
            return;
        }

        // The current call, or its whole conference, is held and flushed before answering so the
        // listener sees it held first.
        if (activeSession != null && activeSession.isActive() && !activeSession.isHeld()) {
            if (activeSession.isInConference()) {
                holdAll();
            } else {
                holdSession(activeSession);
            }
            stateNotifier.flush();
        }

        int rt = sdk.answerCall(sessionId, false);
        if (rt == 0) {
            session.setActive(true);
            setHeldSession(session);
            CallSoundManager.playTone(3);
        } else {
            // A failed answer is hung up locally, reported and then ended, which also chooses a
            // new current session.
            hangUpSession(session);
            stateNotifier.flush();
            endSession(sessionId);
        }

        // Volume scaling is applied to the session after both the success and the failure path.
        sdk.setChannelOutputVolumeScaling(sessionId, 200);
    }

    @Override
    public void declineCall(long sessionId) {
        rejectSession(sessionId, new LocalSessionRejector(this));
    }

    /**
     * Forwards with a null target and ends the slot whatever the SDK returns; a failure is only
     * logged.
     */
    @Override
    public void forwardCall(long sessionId) {
        logger.trace(null);
        Session session = findSession(sessionId);
        if (session == null) {
            return;
        }
        int rt = sdk.forwardCall(sessionId, null);
        if (rt != 0) {
            logger.info("[forwardCall failed, rt:" + rt + "]", null);
        }

        endSession(sessionId);
    }

    /**
     * Sends a string of DTMF codes on a background thread, waiting delayMillis first and then each
     * code's own delay before it.
     */
    @Override
    public void sendDtmfSequence(long sessionId, String value, int delayMillis) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // Interruptions are ignored, so the thread always continues to the next step
                // rather than stopping early.
                try {
                    Thread.sleep(delayMillis);
                } catch (InterruptedException e) {
                }

                for (int code : DtmfCodes.parseCodes(value)) {
                    try {
                        Thread.sleep(DtmfCodes.getDelay(code));
                    } catch (InterruptedException e) {
                    }

                    // Codes 17, 18 and 19 only contribute their delay and are never sent.
                    if (code != 17 && code != 18 && code != 19) {
                        int state;
                        // wait while the call is on hold
                        do {
                            state = toCall(findSession(sessionId)).getState();

                            if (state == 5) {
                                try {
                                    Thread.sleep(1000L);
                                } catch (InterruptedException e) {
                                }
                            }
                        } while (state == 5);

                        // The sequence stops once the call is gone or not established:
                        // toCall(null) gives -1 and unanswered or ended calls give other nonzero
                        // states; while held, state 5 is polled once a second.
                        if (state != 0) {
                            return;
                        }

                        sendDtmf(sessionId, code);
                    }
                }
            }
        });
        thread.start();
    }

    /**
     * Joins the session to the existing conference and flushes its change; nothing is reported
     * when the session id is unknown.
     */
    @Override
    public void addToConference(long sessionId) {
        logger.info("[sessionId:" + sessionId + "]", null);
        Session session = findSession(sessionId);
        if (session != null) {
            joinConference(session);
            stateNotifier.flush();
        }
    }

    @Override
    public void attendedTransfer(long activeSessionId, long heldSessionId, String referTo) {
        logger.info("[activeSessionId:" + activeSessionId + ", holdSessionId:" + heldSessionId + ", referTo:" + referTo + "]", null);
        Session sessionFrom = findSession(activeSessionId);
        Session sessionTo = findSession(heldSessionId);

        int rt = -1;
        // Both calls must occupy active slots; otherwise rt stays -1 and the listener receives
        // error 4 without calling the SDK.
        if (sessionFrom != null && sessionFrom.isActive()
                && sessionTo != null && sessionTo.isActive()) {
            rt = sdk.attendedRefer(activeSessionId, heldSessionId, referTo);
        }

        if (rt != 0) {
            stateNotifier.notifyError(4);
        }
    }

    /**
     * Transfers only the current session; any other id, or a nonzero SDK result, reports error 4.
     */
    @Override
    public void blindTransfer(long sessionId, String target) {
        logger.info("[sessionId:" + sessionId + ", callAddress:" + target + "]", null);
        int rt = -1;
        if (activeSession != null && activeSession.getSessionId() == sessionId) {
            rt = sdk.refer(sessionId, target);
        }

        if (rt != 0) {
            stateNotifier.notifyError(4);
        }
    }

    /**
     * Builds a conference from two active calls of which exactly one is held; on any failure the
     * conference is destroyed and error 3 is reported.
     */
    @Override
    public void createConference(long sessionId, long secondSessionId) {
        logger.info("[firstSessionId:" + sessionId + ", secondSessionId:" + secondSessionId + "]", null);
        boolean isSuccess = false;
        if (!inConference) {
            Session firstSession = findSession(sessionId);
            Session secondSession = findSession(secondSessionId);
            // isHeld differing means one call is live and the other held; two live or two held
            // calls are not accepted.
            if (firstSession != null && firstSession.isActive()
                    && secondSession != null && secondSession.isActive()
                    && firstSession.isHeld() != secondSession.isHeld()) {
                // The ternary always picks the session that is held before the attempt, whichever
                // argument it came from.
                Session onlyActiveSession = firstSession.isHeld() ? firstSession : secondSession;
                int err = sdk.createAudioConference();

                if (err == 0) {
                    inConference = true;

                    // inConference is set first because joinConference does nothing while it is
                    // false; the second join runs only if the first succeeded.
                    boolean success = joinConference(firstSession);

                    isSuccess = success ? joinConference(secondSession) : false;

                    // Rollback clears both sessions' conference flags and holds the session that
                    // was held before the attempt again if joinConference unheld it.
                    if (!isSuccess) {
                        sdk.destroyConference();
                        inConference = false;

                        firstSession.setInConference(false);
                        secondSession.setInConference(false);

                        if (!onlyActiveSession.isHeld()) {
                            holdSession(onlyActiveSession);
                        }
                    }
                }
            }

            stateNotifier.flush();
        }
        // Error 3 is also sent when a conference already exists, since isSuccess stays false
        // without any attempt.
        if (!isSuccess) {
            stateNotifier.notifyError(3);
        }
    }


    /**
     * Removes one member from the conference and updates its flags; the last member is released
     * even if the SDK reports failure.
     */
    @Override
    public void removeFromConference(long sessionId, boolean isLastSessionInConference) {
        logger.info("[sessionId:" + sessionId + ", isLastSessionInConference:" + isLastSessionInConference + "]", null);
        Session session = findSession(sessionId);
        if (session != null) {
            int rt = sdk.removeFromConference(session.getSessionId());

            // Besides 0, the SDK result -60024 is also accepted as a completed removal.
            if (rt == 0 || rt == -60024 || isLastSessionInConference) {
                session.setInConference(false);
                // A removed member that is not the last is held, so it does not stay live outside
                // the conference.
                if (!isLastSessionInConference && !session.isHeld()) {
                    holdSession(session);
                }
                stateNotifier.addAndNotify(session);
            }
        }
    }

    /**
     * Re-sends registration with the codec list chosen by isVideoEnabled, using a fixed expiry
     * argument; failure is reported like a failed register.
     */
    @Override
    public void refreshRegistration(boolean isVideoEnabled) {
        logger.trace(null);
        registering = true;
        applyCodecs(isVideoEnabled ? codecOrder : fallbackCodecOrder);
        // A zero result leaves registering true until a registration callback clears it.
        int rt = sdk.refreshRegistration(90);
        if (rt != 0) {
            logger.warn("refresh server registration failed", null);
            registering = false;
            ExceptionWithErrorCode exception = new ExceptionWithErrorCode(16);
            exception.setCode(rt);
            exception.setMessage("refresh server registration failed");
            ISipEventsListener listener = listenerHolder.getListener();
            if (listener != null) {
                listener.onRegistrationFailed(exception);
            }
        }
    }

    /**
     * Identifies this implementation as the PortSip-backed manager.
     */
    @Override
    @NonNull
    public SipSdkManagerType getSdkManagerType() {
        return SipSdkManagerType.PORT_SIP;
    }
}
