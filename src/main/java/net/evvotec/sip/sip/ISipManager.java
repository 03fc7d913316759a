package net.evvotec.sip.sip;

import java.util.ArrayList;
import java.util.List;

import com.daldevo.usip.sdk.domain.model.USipHeader;

import net.evvotec.sip.domain.interactors.softphone.RejectCallData;
import net.evvotec.sip.domain.model.configuration.SipConfiguration;
import net.evvotec.sip.ui.mvp.presenters.CallThroughSipInfoCallback;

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
     * Hold the call specified by callId, or take it off hold
     * @param callId - id of call that should be held or resumed
     */
    void toggleHold(int callId);

    /**
     * Reject call specified by callId with data
     * @param rejectCallData - data that should be sent in case of call rejection
     */
    void hangupCallGlobally(RejectCallData rejectCallData);

    /**
     * Hang up call specified by callId
     * @param callId - id of call that should be hang up
     */
    void hangupCall(int callId);

    /**
     * Setup Sip-events listener
     * @param eventsListener - listener for Sip-events
     */
    void setEventsListener(ISipEventsListener eventsListener);

    /**
     * Create a conference of the call specified by callId and the held call holdCallId
     * @param callId - id of existed call
     * @param holdCallId - id of the held call
     */
    void createConference(int callId, int holdCallId);

    /**
     * Add callId to the conference
     * @param callId - id of existed call
     */
    void addCallToConference(int callId);

    /**
     * Stop the Sip engine; lines left are hung up with the given code
     * @param code - hang up code
     */
    void deinit(int code);

    /**
     * Send one DTMF code in call specified by callId
     * @param callId - id of existed call
     * @param code - DTMF code
     */
    void sendDtmfCode(int callId, int code);

    /**
     * The network changed: codecs for it are applied and the registration is refreshed
     * @param useHighQualityCodecs - whether the network takes the high quality codecs
     */
    void onNetworkChanged(boolean useHighQualityCodecs);

    /**
     * Remove call specified by callId from the conference
     * @param callId - id of existed call
     * @param isLastSessionInConference - whether the call is the last one left in the conference
     */
    void removeCallFromConference(int callId, boolean isLastSessionInConference);

    /**
     * Set mute flag for call specified by callId
     * @param callId - id of existed call
     * @param muted - mute flag
     */
    void setCallMuted(int callId, boolean muted);

    /**
     * Register by credentials
     * @param remoteDomain - remote domain
     * @param configuration - sip configuration
     * @param useHighQualityCodecs - whether the network takes the high quality codecs
     * @param needToReInitCredentials - whether the credentials are initialized again
     */
    void register(String remoteDomain, SipConfiguration configuration, boolean useHighQualityCodecs, boolean needToReInitCredentials);

    /**
     * Transfer call specified by callId
     * @param callId - id of existed call for transferring
     * @param replacesCallId - id of consulting call (attended transfer)
     * @param dialString - dial string for transferring
     *
     */
    void warmTransfer(int callId, int replacesCallId, String dialString);

    /**
     * Send DTMF tones after delay
     * @param callId - id of existed call
     * @param delay - delay in milliseconds
     * @param tones - DTMF tones for sending
     */
    void sendDtmfCodes(int callId, int delay, String tones);

    /**
     * Blind transfer of call specified by callId
     * @param callId - id of existed call
     * @param callAddress - SIP address to transfer the call to
     */
    void blindTransfer(int callId, String callAddress);

    /**
     * Check if call specified by callId is muted
     * @param callId - id of call for checking
     * @return - the mute flag of the call, false for an unknown call
     */
    boolean isCallMuted(int callId);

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
     * End the conference, hanging up the listed calls
     * @param callsToHangUp - ids of the calls to hang up
     */
    void dropConference(ArrayList<Number> callsToHangUp);

    /**
     * Unmute every call
     */
    void unmuteAllCalls();

    /**
     * Send callthrough request
     * @param headers - SIP headers of the request
     * @param body - request body
     * @param callback - completion callback
     */
    void sendRequest(List<USipHeader> headers, String body, CallThroughSipInfoCallback callback);
}
