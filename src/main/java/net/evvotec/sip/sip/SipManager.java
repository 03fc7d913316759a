/*
 * Keeps a list of SIP calls in step with an injected SIP engine, and reports changes to one screen
 * callback and to analytics. The constructor injects members through the user component. init must
 * then run to store the callback, rebuild the interceptors and attach eventsListener to the
 * engine. Engine events arrive through eventsListener, which stores, updates or removes Call
 * entries using the static updateCall and checkConferenceState helpers, then publishes the result
 * with notifyCallsChanged. makeCall adds an outgoing entry and sends it down the same update path.
 * Access to calls is guarded by the list's own lock.
 */
package net.evvotec.sip.sip;

import android.content.Context;
import android.content.Intent;

import net.evvotec.sip.domain.analytics.ParamNames;
import net.evvotec.sip.domain.analytics.ParamValues;
import com.daldevo.uanalytics.event.Event;
import net.evvotec.sip.domain.analytics.EventNames;
import com.daldevo.usip.sdk.utils.network.SupportedIPVersion;
import com.daldevo.usip.sdk.utils.network.TransportIpVersion;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import kotlin.text.StringsKt;

import net.evvotec.sip.broadcast.BaseBroadcastReceiver;
import net.evvotec.sip.di.application.user.UserComponent;
import net.evvotec.sip.di.application.user.UserSessionManager;
import net.evvotec.sip.domain.analytics.SipAnalyticsHelper;
import net.evvotec.sip.domain.analytics.call.ICallAnalyticsHelper;
import net.evvotec.sip.domain.model.device.NetworkStatus;
import net.evvotec.sip.domain.model.sip.CallStats;
import net.evvotec.sip.domain.model.sip.SipIpVersion;
import net.evvotec.sip.domain.model.sip.SipRegistrationException;
import net.evvotec.sip.domain.model.sip.UnregistrationFailureReason;
import net.evvotec.sip.domain.repository.call.IRejectedCallsRepository;
import net.evvotec.sip.domain.repository.contacts.newcontacts.ICurrentUserRepoDelegate;
import net.evvotec.sip.domain.repository.device.INetworkRepository;
import net.evvotec.sip.domain.repository.sip.SipCallStatisticsRepository;
import net.evvotec.sip.service.CallState;
import net.evvotec.sip.sip.callhandlers.DnDCallInterceptor;
import net.evvotec.sip.sip.callhandlers.ICallInterceptor;
import net.evvotec.sipdata.utils.TextUtil;
import net.evvotec.sipdata.utils.log.AppFeature;
import net.evvotec.sipdata.utils.log.AppSoftwareLevel;
import net.evvotec.sipdata.utils.log.Logger;
import net.evvotec.sipdata.utils.log.LoggerFactory;
import net.evvotec.sipdata.utils.phone.PhoneUtils;

/**
 * Class that implements Sip logic
 * public void init(ICallback callback) - should be called to setup Sip functionality
 *
 * @see ISipManager
 */
public class SipManager {

    /**
     * Used only as the target of the local broadcasts sent from the events listener.
     */
    public final Context context;

    /**
     * Receiver for call-screen updates. It is set by init and called from engine events, so every
     * path that reaches it needs init to have run first.
     */
    public interface ICallback {
        /**
         * Callback for changing call state
         *
         * @param callState call state
         * @param allCalls  all set of calls to help controller decide
         *                  which screen to display
         */
        void onCallStateChanged(CallState callState, ArrayList<CallState> allCalls);

        /**
         * Callback for the ids of a call taken from its SIP message
         *
         * @param ciscoGuid Cisco-Guid of the call
         * @param sipCallId SIP Call-ID of the call
         */
        void onCallInfoReceived(String ciscoGuid, String sipCallId);

        /**
         * Callback for a parked call
         *
         * @param callId    id of the parked call
         * @param extension park extension
         */
        void onCallParked(int callId, String extension);

        /**
         * Callback for calls changed
         *
         * @param calls all set of calls to help controller decide
         *              which screen to display
         */
        void onCallsChanged(ArrayList<CallState> calls);

        /**
         * Callback for failed call
         *
         * @param error error code
         */
        void onCallFailed(int error);

        /**
         * Callback for statistics collected during call
         *
         * @param callId    call for which stats are collected
         * @param type      stats type
         * @param callStats stats object
         */
        void onCallStats(int callId, int type, CallStats callStats);
    }

    /**
     * Receives registration results, call-start events, call-end events and outgoing error
     * reports.
     */
    public final SipAnalyticsHelper analyticsHelper;
    /**
     * Only its removeSubscription is used here, keyed by the ciscoGuid of a call that has ended.
     */
    public final ICallAnalyticsHelper callAnalyticsHelper;
    public final UserSessionManager userSessionManager;

    public final Logger logger;

    /**
     * Read for the current network type, which is attached to call-start and call-end analytics.
     */
    public final INetworkRepository networkRepository;

    /**
     * Starts stats for each stored new call, saves stats updates, and stops stats when a call
     * ends.
     */
    public SipCallStatisticsRepository callStatisticsRepository;

    public IRejectedCallsRepository rejectedCallsRepository;

    // flag if conference presents
    public boolean isConferenceMode = false;

    // engine for sip calls - should be injected
    public ISipManager sipEngine;

    // callbacks for Sip stuff
    public ICallback callback;

    /**
     * Holds calls the engine reported that no interceptor rejected, plus calls dialed by makeCall.
     * Entries leave when an update reports state 1 or when the network changes.
     */
    public final List<Call> calls;
    /**
     * Ids of stored calls whose latest update put them in a conference and not in state 1.
     * updateCall maintains it, and checkConferenceState empties it once a single id remains.
     */
    public final HashSet<Integer> conferenceCallIds = new HashSet<>();
    /**
     * username, password and domain are only read here, as extras of the registration broadcast;
     * domain is also saved to global storage on success.
     */
    public String username;
    public ICurrentUserRepoDelegate currentUserRepo;
    public String domain;
    public String password;
    /**
     * Passed together with the dial string to PhoneUtils.toSipUri when makeCall dials.
     */
    public String countryCode;

    /**
     * Rebuilt by init. onIncomingCall asks each interceptor in order and stops at the first
     * rejection.
     */
    public final ArrayList<ICallInterceptor> callInterceptors = new ArrayList<>();

    public SipManager(Context context, UserSessionManager userSessionManager, INetworkRepository networkRepository, SipAnalyticsHelper analyticsHelper, ICallAnalyticsHelper callAnalyticsHelper) {
        this.userSessionManager = userSessionManager;
        // Each single add, remove, size or clear on calls is synchronized. Every loop over it
        // holds its lock or walks a snapshot.
        this.calls = Collections.synchronizedList(new ArrayList<>());
        this.context = context;
        this.networkRepository = networkRepository;
        this.analyticsHelper = analyticsHelper;
        this.callAnalyticsHelper = callAnalyticsHelper;
        // Members such as sipEngine, currentUserRepo and the statistics repository are set by
        // injectSipManager only when a user component exists; otherwise they stay null.
        UserComponent userComponent = userSessionManager.getUserComponent();
        if (userComponent != null) {
            userComponent.injectSipManager(this);
        }
        logger = LoggerFactory.createLogger(AppSoftwareLevel.Repository.INSTANCE, AppFeature.User.Calls.INSTANCE);
    }

    /**
     * Publishes a fresh snapshot of all calls. An empty list is replaced by one placeholder state
     * built from a Call with id -1, so the callback never receives an empty list.
     */
    public final void notifyCallsChanged() {
        logger.debug("new calls size: " + calls.size(), null);
        ArrayList<CallState> states = getCallStates();
        if (states.isEmpty()) {
            states.add(new CallState(new Call(-1, -1, false)));
        }
        callback.onCallsChanged(states);
    }

    /**
     * Linear search under the list lock. Returns the first stored call whose int id, widened to
     * long, equals callId, or null when none matches.
     */
    public final Call findCall(long callId) {
        synchronized (calls) {
            for (Call call : calls) {
                if (call.callId == callId) {
                    return call;
                }
            }
        }
        return null;
    }

    /**
     * Transformation from Call to CallState
     *
     * @return - call statuses for every call
     */
    public final ArrayList<CallState> getCallStates() {
        // The caller owns this new list; notifyCallsChanged appends a placeholder to it without
        // touching calls.
        final ArrayList<CallState> states = new ArrayList<>();
        synchronized (calls) {
            for (Call call : calls) {
                states.add(new CallState(call));
            }
        }
        return states;
    }

    /**
     * setup initial holders for Sip stuff: call interceptors, eventsListener
     *
     * @param callback - callback for call-screen
     */
    public final void init(ICallback callback) {
        // Running init again replaces the callback and the listener. Clearing the interceptors
        // first leaves exactly one DnD interceptor however often init runs.
        this.callback = callback;

        // reconfigure all required call interceptors
        callInterceptors.clear();
        callInterceptors.add(new DnDCallInterceptor(userSessionManager.getUserComponent()));

        // setup sipEngine events' listener
        sipEngine.setEventsListener(eventsListener);

        // The analytics state machine is switched on only if the engine already reports a
        // registration at this moment.
        analyticsHelper.setUseStateMachine(sipEngine.isRegistered());
    }

    /**
     * rules for handling events from Sip engine
     *
     * @see ISipEventsListener
     */
    public final ISipEventsListener eventsListener = new ISipEventsListener() {
        @Override
        public void onRegistrationFailed(SipRegistrationException.RegistrationError error) {
            logger.error(error, "registration failure", null);

            // false closes the pending analytics entry as a failed registration, matching
            // endPendingCall(true) on success.
            analyticsHelper.endPendingCall(false);

            Intent intent = new Intent("net.evvotec.sip.ACTION_REGISTRATION_FAILED");
            intent.putExtra("net.evvotec.sip.EXTRA_EXCEPTION", error);
            BaseBroadcastReceiver.sendLocalBroadcast(context, intent);
        }

        @Override
        public void onIpVersionChanged(TransportIpVersion transportIpVersion, SupportedIPVersion supportedIpVersion) {
            // Maps the engine's IP versions. Supported V4 gives V4; otherwise transport V4 gives
            // DUAL and transport V6 gives V6. Anything else stays UNKNOWN.
            SipIpVersion sipIpVersion = SipIpVersion.UNKNOWN;
            if (supportedIpVersion == SupportedIPVersion.V4) {
                sipIpVersion = SipIpVersion.V4;
            } else if (transportIpVersion == TransportIpVersion.V4) {
                sipIpVersion = SipIpVersion.DUAL;
            } else if (transportIpVersion == TransportIpVersion.V6) {
                sipIpVersion = SipIpVersion.V6;
            }
            Intent intent = new Intent("net.evvotec.sip.ACTION_IP_CHANGED_SUCCESS");
            intent.putExtra("net.evvotec.sip.EXTRA_IP_VERSION", sipIpVersion);
            BaseBroadcastReceiver.sendLocalBroadcast(context, intent);
        }

        @Override
        public void onIpVersionSelected(TransportIpVersion transportIpVersion, SupportedIPVersion supportedIpVersion) {
            logger.debug("registration success", null);

            // Selecting an IP version counts as registration success here: the pending analytics
            // end with true and the current domain is saved.
            analyticsHelper.endPendingCall(true);

            userSessionManager.logger.trace("[UserSessionManager.onLoginToSip]");
            userSessionManager.globalStorage.setSipDomain(domain);

            // Same mapping as in onIpVersionChanged, repeated for the success broadcast.
            SipIpVersion sipIpVersion = SipIpVersion.UNKNOWN;
            if (supportedIpVersion == SupportedIPVersion.V4) {
                sipIpVersion = SipIpVersion.V4;
            } else if (transportIpVersion == TransportIpVersion.V4) {
                sipIpVersion = SipIpVersion.DUAL;
            } else if (transportIpVersion == TransportIpVersion.V6) {
                sipIpVersion = SipIpVersion.V6;
            }
            // The extras carry username, password and domain exactly as these fields hold them at
            // this moment.
            Intent intent = new Intent("net.evvotec.sip.ACTION_REGISTRATION_CHANGED");
            intent.putExtra("net.evvotec.sip.EXTRA_IS_REGISTERED", true);
            intent.putExtra("net.evvotec.sip.EXTRA_USERNAME", username);
            intent.putExtra("net.evvotec.sip.EXTRA_PASSWORD", password);
            intent.putExtra("net.evvotec.sip.EXTRA_DOMAIN", domain);
            intent.putExtra("net.evvotec.sip.EXTRA_IP_VERSION", sipIpVersion);
            BaseBroadcastReceiver.sendLocalBroadcast(context, intent);
        }

        @Override
        public void onUnregistered() {
            // Reports a deregistration failure with the reason ThereIsIncomingCall, the only
            // reason sent from this method.
            Intent intent = new Intent("net.evvotec.sip.ACTION_DEREGISTRATION_FAILED");
            intent.putExtra("net.evvotec.sip.EXTRA_UNREG_FAILURE_REASON", UnregistrationFailureReason.ThereIsIncomingCall);
            BaseBroadcastReceiver.sendLocalBroadcast(context, intent);
        }

        @Override
        public void onNetworkChanged() {
            // Announces "not registered", then drops every stored call and conference id directly.
            // None of them goes through handleCallEnded, so no end analytics, engine release or
            // stats stop runs for them.
            Intent intent = new Intent("net.evvotec.sip.ACTION_REGISTRATION_CHANGED");
            intent.putExtra("net.evvotec.sip.EXTRA_IS_REGISTERED", false);
            BaseBroadcastReceiver.sendLocalBroadcast(context, intent);
            calls.clear();
            conferenceCallIds.clear();
        }

        @Override
        public void onCallInfoReceived(String ciscoGuid, String sipCallId) {
            // This event and the next two go straight to the callback and change no stored state.
            callback.onCallInfoReceived(ciscoGuid, sipCallId);
        }

        @Override
        public void onCallsError(int error) {
            callback.onCallFailed(error);
        }

        @Override
        public void onCallParked(int callId, String message) {
            callback.onCallParked(callId, message);
        }

        /**
         * After new call created the interceptors may reject it,
         * otherwise the call is stored and reported via onCallStateChanged(callState, allCalls)
         *
         * @see ICallback
         */
        @Override
        public void onIncomingCall(int callId, String ciscoGuid, String sipCallId, String callerName, String displayName, String callee, boolean verificationResult, DiversionInfo diversionInfo, String callType, String hgName, String hgClientName) {
            // Incoming calls start in state 3 with true as the third argument, where makeCall uses
            // 4 and false. The display name becomes the address.
            Call call = new Call(callId, 3, true);
            call.ciscoGuid = ciscoGuid;
            call.sipCallId = sipCallId;
            call.callerName = callerName;
            call.address = displayName;
            call.callee = callee;
            call.isCallerVerified = verificationResult;
            call.diversionInfo = diversionInfo;
            call.callType = callType;
            call.hgName = hgName;
            call.hgClientName = hgClientName;

            logger.debug("call state changed " + call, null);

            // hang up the call if any interceptor rejects it
            ISipManager sipEngine = SipManager.this.sipEngine;

            ArrayList<ICallInterceptor> callInterceptors = SipManager.this.callInterceptors;
            for (ICallInterceptor interceptor : callInterceptors) {
                // A result code of 1 counts as a rejection. The engine hangs up the call, and the
                // call is never stored, reported or counted. Later interceptors are not asked.
                if (interceptor.intercept(call).getCode() == 1) {
                    sipEngine.hangupCall(callId);
                    return;
                }
            }

            // Stored before the callback runs so that getCallStates already includes the new call.
            calls.add(call);

            callback.onCallStateChanged(new CallState(call), getCallStates());

            // Stats and the call-start event happen only for accepted calls. The user id and
            // network type are read now.
            callStatisticsRepository.startCallStats(call.callId);

            analyticsHelper.sendCallStarted(call, isConferenceMode, currentUserRepo.getCurrentUserId(), networkRepository.getNetworkStatus().getType());
        }

        @Override
        public void onOutgoingCall(int callId, String callerName, String address, String callee) {
            // Every stored entry with this id is updated. A null callee keeps the existing value.
            // The stored object itself is handed to onCallUpdated, so updateCall copies its fields
            // onto itself. A snapshot: onCallUpdated may remove the call, and other threads add calls.
            for (Call call : new ArrayList<>(calls)) {
                if (call.callId != callId) {
                    continue;
                }

                call.callerName = callerName;
                call.address = address;
                if (callee != null) {
                    call.callee = callee;
                }

                onCallUpdated(call);
            }
        }

        @Override
        public void onCallUpdated(Call call) {
            logger.debug("call state changed " + call, null);

            // Updates for ids that are not stored are dropped with a warning, so a call must be in
            // calls before its first update.
            Call existingCall = findCall(call.callId);
            if (existingCall == null) {
                logger.warn("[Unknown call]", null);
                return;
            }

            // Order matters. State and conference flags are copied first, then a single remaining
            // conference member is resolved, then the snapshot goes out, and it still contains a
            // call that just ended.
            updateCall(SipManager.this, call);
            checkConferenceState(SipManager.this);
            notifyCallsChanged();

            // Reads the stored call's state after updateCall copied the new state in, so the
            // switch reflects this update.
            switch (existingCall.state) {
                case 0:
                    // wasDtmfEntered makes the DTMF string go out only the first time state 0 is
                    // seen; an empty string still sets the flag. For example, a dtmfCode of "12"
                    // is sent once, after a 2000 ms delay.
                    if (!existingCall.wasDtmfEntered) {
                        if (!TextUtil.isEmpty(existingCall.dtmfCode)) {
                            sipEngine.sendDtmfCodes(existingCall.callId, 2000, existingCall.dtmfCode);
                        }
                        existingCall.wasDtmfEntered = true;
                    }
                    break;

                // call ended
                case 1:
                    // Analytics and engine release run before removal. Every line is unmuted once
                    // the last call is gone.
                    handleCallEnded(existingCall, call.endInfo);

                    calls.remove(existingCall);

                    if (calls.isEmpty()) {
                        sipEngine.unmuteAllCalls();
                    }
                    break;
            }
        }

        // Sends the call-ended event and releases the call in the engine and in statistics.
        // Callers remove the entry from calls themselves afterwards.
        private void handleCallEnded(Call call, CallEndInfo endInfo) {
            // Duration in milliseconds. Start 10000 and end 70000 give 60000. A start with no
            // recorded end runs to the current time. No start, or an end set but not after the
            // start, leaves 0.
            long duration = 0;
            if (call.state == 1) {
                if (call.callEndTime > call.callStartTime) {
                    duration = call.callEndTime - call.callStartTime;
                } else if (call.callStartTime != 0 && call.callEndTime == 0) {
                    duration = System.currentTimeMillis() - call.callStartTime;
                }
            }

            String ciscoGuid = call.ciscoGuid;
            String sipCallId = call.sipCallId;
            boolean conferenceMode = isConferenceMode;
            String userId = currentUserRepo.getCurrentUserId();
            NetworkStatus.Type networkType = networkRepository.getNetworkStatus().getType();
            int callId = call.callId;

            // The event needs a non-blank user id. The subscription removal, engine release and
            // stats stop below run either way.
            if (userId != null && !StringsKt.isBlank(userId)) {
                Event.Builder builder = new Event.Builder(EventNames.CALL_ENDED);
                // Missing end info falls back to reason "Unknown", code -1, an empty description,
                // MOS values of 0.0 and a network change count of -1.
                builder.addParamObject(ParamNames.CALL_END_REASON, endInfo == null ? "Unknown" : endInfo.reason.name());
                builder.addParamObject(ParamNames.CALL_END_CODE, endInfo != null ? endInfo.code : -1);
                String description = endInfo != null ? endInfo.description : null;
                builder.addParamObject(ParamNames.CALL_END_DESCRIPTION, description == null ? "" : description);
                builder.addParamObject(ParamNames.DURATION, duration);
                CallEndInfo.MOS mos = endInfo != null ? endInfo.mos : null;
                builder.addParamObject(ParamNames.MIN_MOS, mos != null ? mos.min : 0.0);
                builder.addParamObject(ParamNames.MAX_MOS, mos != null ? mos.max : 0.0);
                builder.addParamObject(ParamNames.AVG_MOS, mos != null ? mos.avg : 0.0);
                builder.addParamObject(ParamNames.CISCO_GUID, ciscoGuid == null ? "" : ciscoGuid);
                builder.addParamObject(ParamNames.SIP_CALL_ID, sipCallId == null ? "" : sipCallId);
                builder.addParamObject(ParamNames.NETWORK_CHANGE_COUNT, endInfo != null ? endInfo.networkChangeCount : -1);
                // The conference flag and network type sent here are read when the call ends, not
                // when it started.
                analyticsHelper.sendRegistrationEvent(builder, conferenceMode, callId, userId, SipAnalyticsHelper.getRadioAccessTechnology(networkType));
            }

            callAnalyticsHelper.removeSubscription(ciscoGuid);

            sipEngine.releaseCall(callId);

            callStatisticsRepository.stopCallStats(callId);
        }

        @Override
        public void onCallStatesChanged(List<Call> changedCalls) {
            // Applies a batch of updates, publishes once, then ends and removes every stored call
            // now in state 1.
            SipManager.this.logger.trace("[SipManager.onCallsStateChanged]");
            for (Call changedCall : changedCalls) {
                // Ids in the batch that are not stored are skipped inside updateCall.
                updateCall(SipManager.this, changedCall);
            }
            checkConferenceState(SipManager.this);
            notifyCallsChanged();

            // Removal goes through the iterator while the list lock is held. handleCallEnded, with
            // its engine and analytics calls, also runs under that lock.
            synchronized (calls) {
                Iterator<Call> iterator = calls.iterator();
                while (iterator.hasNext()) {
                    Call call = iterator.next();
                    if (call.state == 1) {
                        handleCallEnded(call, call.endInfo);
                        iterator.remove();
                    }
                }
            }

            // Runs even when nothing ended in this batch, so an empty batch with no stored calls
            // also unmutes every line.
            if (calls.isEmpty()) {
                sipEngine.unmuteAllCalls();
            }
        }

        @Override
        public void onCallStatsUpdated(int callId, int type, CallStats callStats) {
            // Stats are saved before the callback sees them.
            callStatisticsRepository.saveCallStats(callId, callStats);
            callback.onCallStats(callId, type, callStats);
        }
    };

    /**
     * handles the case when only one call is left in conference
     */
    public static void checkConferenceState(SipManager manager) {
        manager.logger.debug("[callsInConference:" + manager.conferenceCallIds.size() + "]", null);

        // Acts only when exactly one id remains. For example, the set {7} becomes empty, the
        // engine gets removeCallFromConference(7, true) if call 7 is still stored, and then
        // dropConference(null). Sets of 0 or 2 or more ids are left alone.
        if (manager.conferenceCallIds.size() == 1) {
            // last call left in conference
            for (Iterator<Integer> iterator = manager.conferenceCallIds.iterator(); iterator.hasNext(); ) {
                int callId = iterator.next();
                iterator.remove();

                Call call = manager.findCall(callId);
                if (call != null) {
                    manager.sipEngine.removeCallFromConference(call.callId, true);
                }
            }

            // Called even when the last id no longer has a stored call.
            manager.sipEngine.dropConference(null);
        }
    }

    /**
     * Copies an update onto the stored call with the same id, and does nothing if no such call is
     * stored.
     */
    public static void updateCall(SipManager manager, Call call) {
        manager.logger.debug("[callId:" + call.callId + "]", null);
        Call existingCall = manager.findCall(call.callId);
        if (existingCall == null) {
            return;
        }

        int state = call.state;
        CallEndInfo callEndInfo = call.endInfo;

        if (state == 1
                && callEndInfo != null) {
            int status = callEndInfo.code;
            // An ended call with end code 503 or 900 also sends RINGING_FAILED as an outgoing
            // error, whatever the call's direction.
            if (status == 503
                    || status == 900) {
                manager.analyticsHelper.sendCallOutgoingError(ParamValues.RINGING_FAILED);
            }
        }

        // Start time is set once: when the update reports state 0 and the stored call was in
        // neither state 0 nor state 5. A move from 4 to 0 sets it, a move from 5 to 0 does not,
        // and a second 0 keeps the first time.
        if (call.state == 0
                && existingCall.state != 0 && existingCall.state != 5) {
            if (existingCall.callStartTime == 0) {
                existingCall.callStartTime = System.currentTimeMillis();
            }
        }
        // Must come after the check above, which compares against the old stored state.
        existingCall.state = call.state;

        existingCall.isCallInConference = call.isCallInConference;
        existingCall.isPrimaryInCallConference = call.isPrimaryInCallConference;

        boolean isEnded = call.state == 1;

        boolean isFinished = callEndInfo != null && callEndInfo.isFinished;

        // End time is set once, and only when the update is in state 1 and its end info says
        // finished. Otherwise handleCallEnded measures up to the current time.
        if (isEnded && isFinished) {
            if (existingCall.callEndTime == 0) {
                existingCall.callEndTime = System.currentTimeMillis();
            }
        }

        // These two ids are overwritten even when the update carries null.
        existingCall.ciscoGuid = call.ciscoGuid;
        existingCall.sipCallId = call.sipCallId;

        // Conference membership follows the latest update. A call in a conference and not in state
        // 1 adds its id; anything else removes it. The set ignores duplicates.
        if (existingCall.isCallInConference
                && existingCall.state != 1) {
            manager.conferenceCallIds.add(existingCall.callId);
            return;
        }

        manager.conferenceCallIds.remove(existingCall.callId);
    }

    /**
     * Dials call based on dialString
     * Should call sipEngine.createCallId(destAddress) to know
     * the callId for the temporary Call object and
     * analytics helper service.
     * Also calls eventsListener.onCallUpdated(call)
     * so that the new call is processed like any updated call.
     *
     * @param dialString - number to dial
     * @param dtmf       - code for sending after the call is connected
     */
    public final void makeCall(String dialString, String dtmf) {
        logger.debug("[destAddress:" + dialString + ", dtmf:" + dtmf + "]", null);
        String destAddress = PhoneUtils.toSipUri(dialString, countryCode);

        // An id of -1 means the engine created no call. In that case only onCallFailed(1) is sent
        // and nothing is stored.
        int callId = sipEngine.createCallId(destAddress);

        if (callId != -1) {
            // Outgoing calls start in state 4. The entry is added before onCallUpdated, which
            // ignores ids that are not stored.
            Call call = new Call(callId, 4, false);
            call.dtmfCode = dtmf;
            call.wasDtmfEntered = false;
            call.address = destAddress;
            calls.add(call);

            eventsListener.onCallUpdated(call);

            // Stats and the call-start event follow the first published update.
            callStatisticsRepository.startCallStats(call.callId);

            analyticsHelper.sendCallStarted(call, isConferenceMode, currentUserRepo.getCurrentUserId(), networkRepository.getNetworkStatus().getType());
        } else {
            callback.onCallFailed(1);
        }
    }
}
