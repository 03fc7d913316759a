/*
 * Runs SIP commands on a single background HandlerThread. Callers post Messages through
 * sendBundleMessage or sendIntMessage, and messageCallback dispatches each one by its what code to
 * SipManager and its sipEngine, so engine calls run one at a time on this thread.
 * startWithCallback must run first: it starts the thread, initializes SipManager with the callback
 * and creates the handler on the thread's looper. Until then, both send methods drop messages
 * without reporting it. Messages that carry one call id put it in obj as an Integer, and the
 * others use a Bundle. Codec quality follows the current network type for register and
 * network-change messages.
 */
package net.evvotec.sip.data.datasource.sip;

import app.text.StringFormatter;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import net.evvotec.sip.domain.analytics.ParamNames;
import net.evvotec.sip.domain.analytics.ParamValues;
import com.daldevo.uanalytics.Params;
import com.daldevo.uanalytics.performance.SimpleTrace;
import net.evvotec.sip.domain.analytics.Traces;

import java.util.ArrayList;
import java.util.HashSet;

import net.evvotec.sip.di.application.user.UserSessionManager;
import net.evvotec.sip.domain.analytics.SipAnalyticsHelper;
import net.evvotec.sip.domain.analytics.call.ICallAnalyticsHelper;
import net.evvotec.sip.domain.interactors.softphone.RejectCallData;
import net.evvotec.sip.domain.model.configuration.SipConfiguration;
import net.evvotec.sip.domain.model.device.NetworkStatus;
import net.evvotec.sip.domain.repository.device.INetworkRepository;
import net.evvotec.sip.sip.Call;
import net.evvotec.sip.sip.SipManager;
import net.evvotec.sipdata.utils.TextUtil;
import net.evvotec.sipdata.utils.log.AppFeature;
import net.evvotec.sipdata.utils.log.AppSoftwareLevel;
import net.evvotec.sipdata.utils.log.Logger;
import net.evvotec.sipdata.utils.log.LoggerFactory;
import net.evvotec.sipdata.utils.phone.PhoneUtils;

import org.json.JSONException;

public class SoftphoneServiceWorker extends HandlerThread {
    /**
     * Stays null until startWithCallback runs, and the send methods check it before posting.
     */
    public Handler handler;
    /**
     * Used only by quit. Per-command logging goes through sipManager.logger instead.
     */
    public final Logger logger;
    /**
     * Created in the constructor and owned by this worker. Message handlers read and change its
     * fields only from the worker thread.
     */
    public final SipManager sipManager;
    /**
     * Returns true for codes it handles. It returns false for unknown codes and for a reject
     * message missing required fields, which lets the Handler fall back to its own handleMessage.
     */
    public final Handler.Callback messageCallback = new Handler.Callback() {
        @Override // android.os.Handler.Callback
        public final boolean handleMessage(Message message) {
            int what = message.what;
            // Code 16 sends DTMF. If a dtmf_codes string is present the whole sequence is sent;
            // otherwise the single int dtmf_code is sent.
            if (what == 16) {
                Bundle data = message.getData();
                int callId = data.getInt("call_id");
                String codes = data.getString("dtmf_codes");
                if (codes != null) {
                    SipManager sipManager = SoftphoneServiceWorker.this.sipManager;
                    sipManager.logger.d("[callId:" + callId + ", code:" + codes + "]", null);
                    sipManager.sipEngine.sendDtmfCodes(callId, 0, codes);
                } else {
                    SipManager sipManager = SoftphoneServiceWorker.this.sipManager;
                    // Bundle.getInt returns 0 when dtmf_code is absent, so a message with neither
                    // key sends code 0.
                    int code = data.getInt("dtmf_code");
                    sipManager.logger.d(StringFormatter.concatWithInts(callId, code, "[callId:", ", code:", "]"), null);
                    sipManager.sipEngine.sendDtmfCode(callId, code);
                }
                return true;
            } else if (what == 18) {
                SipManager sipManager = SoftphoneServiceWorker.this.sipManager;
                sipManager.sipEngine.onNetworkChanged(useHighQualityCodecs(sipManager.networkRepository));
                return true;
            } else if (what == 20) {
                Bundle data = message.getData();
                int callId = data.getInt("call_id");
                String sipProxy = data.getString("sip_proxy");
                String callerDisplayName = data.getString("caller_display_name");
                String userExtensionNumber = data.getString("user_extension_number");
                String callee = data.getString("callee");
                if (TextUtil.isEmpty(sipProxy) || TextUtil.isEmpty(userExtensionNumber) || TextUtil.isEmpty(callee)) {
                    return false;
                }
                // The constructor order here is display name, call id, proxy, extension, callee.
                RejectCallData rejectCallData = new RejectCallData(callerDisplayName, callId, sipProxy, userExtensionNumber, callee);
                SipManager sipManager = SoftphoneServiceWorker.this.sipManager;
                sipManager.logger.logMethod("[SipManager.hangupCallGlobally]");
                sipManager.sipEngine.hangupCallGlobally(rejectCallData);
                return true;
            } else {
                switch (what) {
                    // Code 1 registers with the server from the serialized SipConfiguration.
                    // EXTRA_REINIT_REQUIRED is unboxed straight into a boolean, so the Bundle must
                    // contain it.
                    case 1: {
                        Bundle data = message.getData();
                        SipConfiguration sipConfiguration = (SipConfiguration) data.getSerializable("net.evvotec.sip.service.EXTRA_SIP_SETTINGS");
                        boolean reinitRequired = (Boolean) data.getSerializable("net.evvotec.sip.service.EXTRA_REINIT_REQUIRED");
                        if (sipConfiguration != null) {
                            SipManager sipManager = SoftphoneServiceWorker.this.sipManager;
                            sipManager.logger.logMethod("[SipManager.register]");
                            try {
                                // The configuration is logged as formatted JSON. A JSONException
                                // is logged and registration still goes on.
                                sipManager.logger.d(sipManager.logger.formatJson(sipConfiguration.toJson()), null);
                            } catch (JSONException e) {
                                sipManager.logger.logException(e, null);
                            }
                            sipManager.username = sipConfiguration.getUserName();
                            sipManager.password = sipConfiguration.getPassword();
                            sipManager.domain = sipConfiguration.getServerUrl();
                            // countryCode is filled from buildServerAddress and isConferenceMode
                            // from getForcedSecurePort. The transfer handler for code 8 reads
                            // countryCode later.
                            sipManager.countryCode = sipConfiguration.buildServerAddress();
                            sipManager.isConferenceMode = sipConfiguration.getForcedSecurePort();
                            SipAnalyticsHelper sipAnalyticsHelper = sipManager.analyticsHelper;
                            // Under the helper's lock, any pending analytics event is ended first.
                            // Then a SIP registration trace is started, tagged with the
                            // state-machine or promises flow, and its id is stored as the new
                            // pending event. Holding the lock keeps these steps from interleaving
                            // with other users of the helper.
                            synchronized (sipAnalyticsHelper) {
                                sipAnalyticsHelper.endPendingCall(false);
                                Traces traces = Traces.SIP_REGISTRATION;
                                Params.Builder builder = new Params.Builder();
                                builder.put(ParamNames.SIP_REG_FLOW, sipAnalyticsHelper.getUseStateMachine() ? ParamValues.STATE_MACHINE : ParamValues.PROMISES);
                                Params params = builder.build();
                                SimpleTrace simpleTrace = new SimpleTrace(traces.getName(), params);
                                sipAnalyticsHelper.setPendingEventId(sipAnalyticsHelper.getAnalytics().startTrace(simpleTrace));
                            }
                            // domain was set from getServerUrl just above, so it matches this
                            // configuration.
                            sipManager.sipEngine.register(sipManager.domain, sipConfiguration, useHighQualityCodecs(sipManager.networkRepository), reinitRequired);
                        }
                        // Returns true even when the Bundle held no configuration, so that case is
                        // treated as handled.
                        return true;
                    }
                    // Codes 2, 5, 6, 7 and 11 cast obj to Integer, which is what sendIntMessage
                    // stores; a Bundle message with these codes would throw.
                    case 2: {
                        SipManager sipManager = SoftphoneServiceWorker.this.sipManager;
                        int callId = ((Integer) message.obj).intValue();
                        sipManager.logger.logMethod("[SipManager.deinit]");
                        sipManager.sipEngine.deinit(callId);
                        return true;
                    }
                    // Code 3 asks SipManager to report its current calls again.
                    case 3: {
                        SipManager sipManager = SoftphoneServiceWorker.this.sipManager;
                        sipManager.logger.logMethod("[SipManager.requestCallState]");
                        sipManager.notifyCallsChanged();
                        return true;
                    }
                    // Code 4 places an outgoing call. An empty address is ignored, and the DTMF
                    // code may be null.
                    case 4: {
                        String address = message.getData().getString("net.evvotec.sip.service.EXTRA_CALL_ADDRESS");
                        String dtmfCode = message.getData().getString("net.evvotec.sip.service.EXTRA_CALL_DTMF_CODE");
                        if (!TextUtil.isEmpty(address)) {
                            SoftphoneServiceWorker.this.sipManager.makeCall(address, dtmfCode);
                        }
                        return true;
                    }
                    case 5: {
                        SipManager sipManager = SoftphoneServiceWorker.this.sipManager;
                        int callId = ((Integer) message.obj).intValue();
                        sipManager.logger.logMethod("[SipManager.answerCall]");
                        sipManager.sipEngine.answerCall(callId);
                        return true;
                    }
                    case 6: {
                        SipManager sipManager = SoftphoneServiceWorker.this.sipManager;
                        int callId = ((Integer) message.obj).intValue();
                        sipManager.logger.logMethod("[SipManager.hangupCall]");
                        sipManager.sipEngine.hangupCall(callId);
                        return true;
                    }
                    case 7: {
                        SipManager sipManager = SoftphoneServiceWorker.this.sipManager;
                        int callId = ((Integer) message.obj).intValue();
                        sipManager.logger.logMethod("[SipManager.toggleHold]");
                        sipManager.sipEngine.toggleHold(callId);
                        return true;
                    }
                    // Code 8 transfers call_id to call_address without consulting the target. An
                    // empty address does nothing.
                    case 8: {
                        Bundle data = message.getData();
                        int callId = data.getInt("call_id");
                        String address = data.getString("call_address");
                        if (!TextUtil.isEmpty(address)) {
                            SipManager sipManager = SoftphoneServiceWorker.this.sipManager;
                            sipManager.logger.logMethod("[SipManager.blindTransfer]");
                            // The number becomes a SIP URI on countryCode (the server address),
                            // which the register message sets, as makeCall does.
                            sipManager.sipEngine.blindTransfer(callId, PhoneUtils.toSipUri(address, sipManager.countryCode));
                        }
                        return true;
                    }
                    // Code 9 is a warm transfer. The call in state 0 supplies the target address,
                    // and a call in state 5 becomes heldCallId. For example, if call is in state 5
                    // and destCall in state 0, heldCallId becomes callId, callId becomes -1,
                    // address is taken from destCall, and the engine gets (destCallId, original
                    // callId, destCall address). With the states swapped, it gets (callId,
                    // destCallId, call address).
                    case 9: {
                        Bundle data = message.getData();
                        int callId = data.getInt("call_id");
                        int destCallId = data.getInt("dest_call_id");
                        SipManager sipManager = SoftphoneServiceWorker.this.sipManager;
                        sipManager.logger.logMethod("[SipManager.warmTransfer]");
                        Call call = sipManager.findCall(callId);
                        Call destCall = sipManager.findCall(destCallId);
                        if (call != null && destCall != null) {
                            String address = null;
                            // -1 stands for no held call, and null for no address, when neither
                            // call is in the matching state.
                            int heldCallId = -1;
                            int state = call.state;
                            if (state == 0) {
                                address = call.address;
                            } else if (state == 5) {
                                heldCallId = callId;
                                callId = -1;
                            } else {
                                callId = -1;
                            }
                            int destState = destCall.state;
                            if (destState == 0) {
                                address = destCall.address;
                            } else {
                                if (destState == 5) {
                                    heldCallId = destCallId;
                                }
                                // destCallId takes whatever callId now holds: the original id if
                                // call was in state 0, or -1 otherwise.
                                destCallId = callId;
                            }
                            sipManager.sipEngine.warmTransfer(destCallId, heldCallId, address);
                        } else {
                            // Reports 4 with no extension when either call id is not found.
                            sipManager.callback.onCallParked(4, null);
                        }
                        return true;
                    }
                    // Code 10 merges call_id and hold_call_id into a conference.
                    case 10: {
                        Bundle data = message.getData();
                        int callId = data.getInt("call_id");
                        int holdCallId = data.getInt("hold_call_id");
                        SipManager sipManager = SoftphoneServiceWorker.this.sipManager;
                        sipManager.logger.logMethod("[SipManager.createConference]");
                        sipManager.sipEngine.createConference(callId, holdCallId);
                        return true;
                    }
                    case 11: {
                        SipManager sipManager = SoftphoneServiceWorker.this.sipManager;
                        int callId = ((Integer) message.obj).intValue();
                        sipManager.logger.logMethod("[SipManager.addCallToConference]");
                        sipManager.sipEngine.addCallToConference(callId);
                        return true;
                    }
                    // Code 12 removes one call from the conference. The flag is true when fewer
                    // than two ids are tracked in conferenceCallIds, for example 1 id gives true
                    // and 3 ids give false.
                    case 12: {
                        SipManager sipManager = SoftphoneServiceWorker.this.sipManager;
                        int callId = ((Integer) message.obj).intValue();
                        sipManager.logger.logMethod("[SipManager.removeCallFromConference]");
                        sipManager.sipEngine.removeCallFromConference(callId, sipManager.conferenceCallIds.size() < 2);
                        return true;
                    }
                    // Code 13 copies the ids into a list before clearing the shared set, so the
                    // engine receives a list that later changes to the set cannot affect. An empty
                    // set skips the engine call.
                    case 13: {
                        SipManager sipManager = SoftphoneServiceWorker.this.sipManager;
                        sipManager.logger.logMethod("[SipManager.dropConference]");
                        HashSet conferenceCallIds = sipManager.conferenceCallIds;
                        if (!conferenceCallIds.isEmpty()) {
                            ArrayList callIds = new ArrayList(conferenceCallIds);
                            conferenceCallIds.clear();
                            sipManager.sipEngine.dropConference(callIds);
                        }
                        return true;
                    }
                    // Unknown codes are left unhandled.
                    default:
                        return false;
                }
            }
        }
    };

    /**
     * Builds SipManager but does not start the thread. The thread is named WorkerThread.
     */
    public SoftphoneServiceWorker(Context context, UserSessionManager userSessionManager, INetworkRepository networkRepository, SipAnalyticsHelper sipAnalyticsHelper, ICallAnalyticsHelper callAnalyticsHelper) {
        super("WorkerThread");
        this.sipManager = new SipManager(context, userSessionManager, networkRepository, sipAnalyticsHelper, callAnalyticsHelper);
        this.logger = LoggerFactory.INSTANCE.getLogger(context, AppSoftwareLevel.Service.INSTANCE, AppFeature.User.Calls.INSTANCE);
    }

    /**
     * Puts the payload in the Bundle and leaves obj null, so this is only for codes whose handlers
     * read getData.
     */
    public final void sendBundleMessage(int what, Bundle bundle) {
        Message message = Message.obtain();
        message.what = what;
        message.setData(bundle);
        Handler handler = this.handler;
        if (handler != null) {
            handler.sendMessage(message);
        }
    }

    /**
     * Boxes value into obj for the handlers that cast obj to Integer.
     */
    public final void sendIntMessage(int what, int value) {
        Message message = Message.obtain();
        message.what = what;
        message.obj = Integer.valueOf(value);
        Handler handler = this.handler;
        if (handler != null) {
            handler.sendMessage(message);
        }
    }

    /**
     * Synchronized so that concurrent starts cannot both create a handler. Thread.start throws
     * IllegalThreadStateException on a second call. The thread starts first so getLooper, which
     * blocks until the looper exists, can return. SipManager is initialized before the handler
     * exists, so no message can be handled before init.
     */
    public final synchronized void startWithCallback(SipManager.ICallback callback) {
        super.start();
        this.sipManager.init(callback);
        if (this.handler == null) {
            this.handler = new Handler(getLooper(), this.messageCallback);
        }
    }

    @Override // android.os.HandlerThread
    public final boolean quit() {
        this.logger.e("Trying to quit immediately.", null);
        return super.quit();
    }

    /**
     * High-quality codecs are used on every link but a 2G cellular one.
     */
    private static boolean useHighQualityCodecs(INetworkRepository networkRepository) {
        // Any non-cellular type returns true straight away.
        NetworkStatus.Type type = networkRepository.getNetworkStatus().getType();
        if (!(type instanceof NetworkStatus.Type.Cellular)) {
            return true;
        }
        // For example, a cellular EDGE link returns false, and any subtype not listed here returns
        // true.
        switch (((NetworkStatus.Type.Cellular) type).getSubType()) {
            case GPRS:
            case EDGE:
            case CDMA:
            case _1xRTT:
            case GSM:
                return false;
            default:
                return true;
        }
    }
}
