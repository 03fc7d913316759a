package net.evvotec.sip.domain.model.call

import android.graphics.Bitmap

/**
 * Contract for a single call connection: call information, audio state and call operations.
 */
interface ICallConnection {
    /**
     * Returns the call creation information.
     */
    val callCreationInfo: CallCreationInfo

    /**
     * Updates the call creation information.
     */
    fun updateCallCreationInfo(callCreationInfo: CallCreationInfo)

    /**
     * Returns information about the call.
     */
    val callInfo: CallInfo

    /**
     * Updates the call information.
     */
    fun updateCallInfo(info: CallInfo)

    /**
     * Returns the current audio state of the call; null until one is known. (Not getAudioState:
     * android.telecom.Connection holds a final method of that name.)
     */
    val currentAudioState: CallAudioState?

    // Call Operations

    /**
     * Mutes this call.
     */
    fun onMute()

    /**
     * Unmutes this call.
     */
    fun onUnmute()

    /**
     * Toggles the mute state.
     */
    fun toggleMute()

    /**
     * Places the call on hold.
     */
    fun onHold()

    /**
     * Resumes the call from hold.
     */
    fun onUnhold()

    /**
     * Toggles between hold and unhold states.
     */
    fun toggleHold()

    /**
     * Completes the call answering process.
     */
    fun onCompleteAnswering()

    /**
     * Begins the call answering process.
     */
    fun onStartAnswering()

    /**
     * Handles the start of a conference.
     */
    fun onConferenceStart()

    /**
     * Initiates a transfer to another call.
     * @param targetInstanceId The ID of the target call instance
     */
    fun onTransfer(targetInstanceId: Int)

    /**
     * Transfers the call to a phone number.
     * @param phoneNumber The phone number to transfer to
     */
    fun onTransfer(phoneNumber: String?)

    /**
     * Ends the call locally.
     */
    fun onDropLocally()

    /**
     * Ends the call globally.
     */
    fun onDropGlobally()

    /**
     * Plays a DTMF tone.
     * @param tone Character representing the DTMF tone to play
     */
    fun onPlayDtmfTone(tone: Char)

    // Call State Setters

    /**
     * Sets whether the call can disturb.
     */
    fun setCanDisturb(value: Boolean)

    /**
     * Sets whether this call is in conference.
     * @param isInConference Whether the call is in conference
     * @param isPrimary Whether this is the conference's primary call
     */
    fun setIsInConference(isInConference: Boolean, isPrimary: Boolean)

    /**
     * Sets the calling flag of this call.
     */
    fun setIsCalling(value: Boolean)

    /**
     * Sets the contact name for this call.
     */
    fun setContactName(value: String?)

    /**
     * Sets the caller name for this call.
     */
    fun setCallerName(callerName: String?)

    /**
     * Sets the caller avatar for this call.
     */
    fun setCallerAvatar(callerAvatar: Bitmap?)

    /**
     * Sets the diversion information for this call.
     */
    fun setDiversionInfo(diversionAddress: String?, diversionName: String?)

    /**
     * Updates the call state.
     * @param newState The new call state
     */
    fun setNewState(newState: Int)

    /**
     * Updates the audio route for this call.
     * @param audioRoute The new audio route
     * @param bluetoothAddress Address of the Bluetooth device, if any
     */
    fun setNewAudioRoute(audioRoute: Int, bluetoothAddress: String?)

    /**
     * Handles call errors.
     * @param errorCode The error code
     * @param terminate Whether the error ends the call
     */
    fun onError(errorCode: Int, terminate: Boolean)
}
