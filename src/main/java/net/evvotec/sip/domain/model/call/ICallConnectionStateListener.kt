package net.evvotec.sip.domain.model.call

/**
 * Interface for listening to call connection state changes.
 */
interface ICallConnectionStateListener {

    /**
     * Called when a call's audio state changes.
     * @param callId The ID of the call that changed
     * @param audioState The new audio state
     */
    fun onAudioStateChanged(callId: Int, audioState: CallAudioState)

    /**
     * Mutes or unmutes a call.
     * @param callId The ID of the call
     * @param isMuted Whether the call is to be muted
     */
    fun setMuted(callId: Int, isMuted: Boolean)

    /**
     * Puts a call on hold or resumes it.
     * @param callId The ID of the call
     * @param isOnHold Whether the call is to be on hold
     */
    fun setOnHold(callId: Int, isOnHold: Boolean)

    /**
     * Starts answering a ringing call and opens the answering screen.
     * @param callId The ID of the call
     * @param sipCallId The SIP call id, if known
     */
    fun startAnsweringCall(callId: Int, sipCallId: String?)

    /**
     * Called when the incoming call UI may be shown for a call.
     */
    fun displayIncomingCallUi(info: CallInfo)

    /**
     * Answers a call on a request from outside the app's screens.
     * @param callId The ID of the call
     * @param sipCallId The SIP call id, if known
     */
    fun answerCallByRemoteControl(callId: Int, sipCallId: String?)

    /**
     * Transfers a call to a phone number.
     * @param callId The ID of the call
     * @param phoneNumber The number to transfer to
     */
    fun transferToNumber(callId: Int, phoneNumber: String)

    /**
     * Completes answering of a ringing call and opens the active call screen.
     * @param callId The ID of the call
     * @param sipCallId The SIP call id, if known
     */
    fun completeAnsweringCall(callId: Int, sipCallId: String?)

    /**
     * Called when a call is to be transferred to another call.
     */
    fun transferToCall(callId: Int, secondCallId: Int)

    /**
     * Called when a call's state or information changes.
     * @param info The call information
     * @param creationInfo The call creation information
     */
    fun onCallStateChanged(info: CallInfo, creationInfo: CallCreationInfo)

    /**
     * Called when a new or ringing call becomes active or held.
     * @param callInfo The information of the started call
     */
    fun onCallStarted(callInfo: CallInfo)

    /**
     * Rejects a call on this device only.
     * @param info The call information
     * @param creationInfo The call creation information
     */
    fun rejectCallLocally(info: CallInfo, creationInfo: CallCreationInfo)

    /**
     * Opens the active call screen for a call.
     * @param callId The ID of the call
     * @param errorCode The error code
     */
    fun displayActiveCallActivity(callId: Int, errorCode: Int)

    /**
     * Rejects a call for all of the user's devices.
     * @param info The call information
     * @param creationInfo The call creation information
     */
    fun rejectCallGlobally(info: CallInfo, creationInfo: CallCreationInfo)

    /**
     * Silences the ringer of a ringing call.
     */
    fun silenceRinger()

    /**
     * Plays a DTMF tone on a call.
     * @param tone The DTMF tone to play
     * @param callId The ID of the call
     */
    fun playDtmfTone(tone: Char, callId: Int)
}
