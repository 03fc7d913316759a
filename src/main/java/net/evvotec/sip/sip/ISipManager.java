package net.evvotec.sip.sip;

import java.util.ArrayList;
import java.util.List;

import net.evvotec.sip.domain.interactors.softphone.RejectCallData;
import net.evvotec.sip.domain.model.configuration.SipConfiguration;
import net.evvotec.sip.ui.mvp.presenters.CallThroughPresenter$sendRequest$1$1$1;

/**
 * Contract for delegating Sip-engine to specify it's behaviour
 * To get callback for Sip-engine events - should be set ISipEventsListener via setEventsListener(...)
 */

public interface ISipManager {
    /**
     * @return - callId for outgoing call, -1 if the call could not be created
     * @param dialString - destination address
     */
    int createCallId(String dialString);

    /**
     * Answer call specified by callId
     * @param callId - id of call that should be answered
     */
    void answerCall(int callId);

    /**
     * Reject call specified by callId
     * @param callId - id of call that should be rejected
     */
    void rejectCall(int callId);

    /**
     * Reject call specified by callId with data
     * @param rejectCallData - data that should be sent in case of call rejection
     */
    void rejectCallWithData(RejectCallData rejectCallData);

    /**
     * Hang up call specified by callId
     * @param callId - id of call that should be hang up
     */
    void hangUpCall(int callId);

    /**
     * Setup Sip-events listener
     * @param eventsListener - listener for Sip-events
     */
    void setEventsListener(ISipEventsListener eventsListener);

    /**
     * Set hold flag for call specified by callId
     * @param callId - id of existed call
     * @param hold - hold flag
     */
    void setCallHold(int callId, int hold);

    /**
     * Set hold callId
     * @param callId - id of existed call
     */
    void holdCall(int callId);

    /**
     * Set resume for callId
     * @param callId - id of existed call
     */
    void resumeCall(int callId);

    /**
     * Set muted flag for call specified by callId
     * @param callId - id of existed call
     * @param muted - muted flag
     */
    void setCallMuted(int callId, int muted);

    /**
     * Set DND (Do Not Disturb) flag for Sip client
     * @param enabled - DND flag
     */
    void setDoNotDisturb(boolean enabled);

    /**
     * Set conference flag for call specified by callId
     * @param callId - id of existed call
     * @param hasConference - conference flag
     */
    void setCallConference(int callId, boolean hasConference);

    /**
     * Set recording mode for call specified by callId
     * @param callId - id of existed call
     * @param record - recording flag
     */
    void setCallRecording(int callId, boolean record);

    /**
     * Register by credentials
     * @param remoteDomain - remote domain
     * @param configuration - sip configuration
     * @param enableSRTP - flag for enabling SRTP
     * @param enableTLS - flag for enabling TLS
     */
    void registerAccount(String remoteDomain, SipConfiguration configuration, boolean enableSRTP, boolean enableTLS);

    /**
     * Transfer call specified by callId
     * @param callId - id of existed call for transferring
     * @param replacesCallId - id of consulting call (attended transfer)
     * @param dialString - dial string for transferring
     *
     */
    void transferCall(int callId, int replacesCallId, String dialString);

    /**
     * Send DTMF tones after delay
     * @param callId - id of existed call
     * @param delay - delay in milliseconds
     * @param tones - DTMF tones for sending
     */
    void sendDtmfWithDelay(int callId, int delay, String tones);

    /**
     * Send message within exists call specified by callId
     * @param callId - id of existed call
     * @param DTMFCharacters - DTMF characters for sending
     */
    void sendMessage(int callId, String DTMFCharacters);

    /**
     * Check if call specified by callId exists
     * @param callId - id of call for checking
     * @return - true if call with specified callId exists
     */
    boolean isCallActive(int callId);

    /**
     * Check if Sip account has been registered already
     * @return - true if Sip account has been register already
     */
    boolean isRegistered();

    /**
     * Release Sip call with all corresponding sip engine stuff
     * @param callId - id of call for releasing
     */
    void releaseCall(int callId);

    /**
     * Update data of called conference
     * @param calls - conference call states
     */
    void updateConferenceCalls(ArrayList calls);

    /**
     * Stop all sip services
     */
    void stopSip();

    /**
     * Send callthrough request
     * @param callees - list of callees
     * @param valueSource - source of value
     * @param completion - completion callback
     */
    void sendCallThroughRequest(List<String> callees, String valueSource, CallThroughPresenter$sendRequest$1$1$1 completion);
}
