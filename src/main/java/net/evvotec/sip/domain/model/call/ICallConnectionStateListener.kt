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
     * Called when a call's hold state changes.
     * @param callId The ID of the call that changed
     * @param isOnHold Whether the call is on hold
     */
    fun onHoldChanged(callId: Int, isOnHold: Boolean)

    /**
     * Called when a call's mute state changes.
     * @param callId The ID of the call that changed
     * @param isMuted Whether the call is muted
     */
    fun onMuteChanged(callId: Int, isMuted: Boolean)

    /**
     * Called when answering of a ringing call starts.
     * @param callId The ID of the call
     * @param sipCallId The SIP call id, if known
     */
    fun onStartAnswering2(callId: Int, sipCallId: String?)

    /**
     * Called when a call's information changes.
     */
    fun onCallInfoChanged(info: CallInfo)

    /**
     * Called when a call's contact name changes.
     * @param callId The ID of the call that changed
     * @param newContactName The new contact name
     */
    fun onContactNameChanged(callId: Int, newContactName: String?)

    /**
     * Called when a call's caller name changes.
     * @param callId The ID of the call that changed
     * @param newCallerName The new caller name
     */
    fun onCallerNameChanged(callId: Int, newCallerName: String)

    /**
     * Called when answering of a ringing call completes.
     * @param callId The ID of the call
     * @param sipCallId The SIP call id, if known
     */
    fun onCompleteAnsweringCall2(callId: Int, sipCallId: String?)

    /**
     * Called when a call is to be transferred to another call.
     */
    fun transferToCall(callId: Int, secondCallId: Int)

    /**
     * Called when a call is added.
     * @param info The call information
     * @param creationInfo The call creation information
     */
    fun onCallAdded(info: CallInfo, creationInfo: CallCreationInfo)

    /**
     * Called when a call ends.
     * @param callInfo The information of the ended call
     */
    fun onCallEnded(callInfo: CallInfo)

    /**
     * Called when a call starts.
     * @param info The call information
     * @param creationInfo The call creation information
     */
    fun onCallStarted(info: CallInfo, creationInfo: CallCreationInfo)

    /**
     * Called when an error occurs on a call.
     * @param callId The ID of the call that encountered the error
     * @param errorCode The error code
     */
    fun onErrorOccurred(callId: Int, errorCode: Int)

    /**
     * Called when a call is updated.
     * @param info The call information
     * @param creationInfo The call creation information
     */
    fun onCallUpdated(info: CallInfo, creationInfo: CallCreationInfo)

    /**
     * Called when all connections are cleared.
     */
    fun onConnectionsCleared()

    /**
     * Called when a DTMF tone is played.
     * @param tone The DTMF tone that was played
     * @param callId The ID of the call that received the tone
     */
    fun onDtmfTonePlayed(tone: Char, callId: Int)
}
