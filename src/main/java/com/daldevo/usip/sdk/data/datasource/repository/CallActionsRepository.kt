package com.daldevo.usip.sdk.data.datasource.repository

import org.pjsip.pjsua2.AudDevManager

/**
 * Interface for managing call actions, designed to handle various call-related operations
 * such as answering, holding, resuming, transferring, and ending calls, as well as adjusting
 * audio settings and sending DTMF tones.
 */
internal interface CallActionsRepository {

    /**
     * Answers an incoming call based on the provided call ID.
     *
     * @param callId The ID of the call to answer.
     * @return Any? The result of the answer operation, which can be `null` or an appropriate status.
     */
    suspend fun answerCall(callId: Int): Any?

    /**
     * Puts an active call on hold.
     *
     * @param callId The ID of the call to hold.
     * @return Any? The result of the hold operation, which can be `null` or an appropriate status.
     */
    suspend fun holdCall(callId: Int): Any?

    /**
     * Resumes a call that is currently on hold.
     *
     * @param callId The ID of the call to resume.
     * @return Any? The result of the resume operation, which can be `null` or an appropriate status.
     */
    suspend fun resumeCall(callId: Int): Any?

    /**
     * Transfers a call to a target destination.
     *
     * @param callId The ID of the call to transfer.
     * @param target The destination to transfer the call to.
     * @return Any? The result of the transfer operation, which can be `null` or an appropriate status.
     */
    suspend fun transferCall(callId: Int, target: String): Any?

    /**
     * Ends or hangs up an active or ringing call.
     *
     * @param callId The ID of the call to end.
     * @return Any? The result of the hang-up operation, which can be `null` or an appropriate status.
     */
    suspend fun hangUpCall(callId: Int): Any?

    /**
     * Adjusts the microphone gain for a call.
     *
     * @param callId The ID of the call to adjust.
     * @param value The desired gain level for the microphone.
     * @return Any? The result of the gain adjustment operation, which can be `null` or an appropriate status.
     */
    suspend fun setMicGain(callId: Int, value: Int): Any?

    /**
     * Adjusts the speaker gain for a call.
     *
     * @param callId The ID of the call to adjust.
     * @param value The desired gain level for the speaker.
     * @return Any? The result of the gain adjustment operation, which can be `null` or an appropriate status.
     */
    suspend fun setSpeakerGain(callId: Int, value: Int): Any?

    /**
     * Sends a DTMF digit for a call.
     *
     * @param callId The ID of the call to send the DTMF tone to.
     * @param digit The digit to send as a DTMF tone.
     * @return Any? The result of sending the DTMF, which can be `null` or an appropriate status.
     */
    suspend fun sendDtmf(callId: Int, digit: Int): Any?

    /**
     * Switches an audio device on or off for a call.
     *
     * @param callId The ID of the call.
     * @param shouldSwitchOn Whether to switch the audio device on (`true`) or off (`false`).
     * @param audDevManager The `AudDevManager` instance managing audio devices.
     * @return Any? The result of the audio device switching operation, which can be `null` or an appropriate status.
     */
    suspend fun switchAudioDevice(
        callId: Int,
        shouldSwitchOn: Boolean,
        audDevManager: AudDevManager
    ): Any?
}
