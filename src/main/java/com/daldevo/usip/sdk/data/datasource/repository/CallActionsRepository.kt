package com.daldevo.usip.sdk.data.datasource.repository

import org.pjsip.pjsua2.AudDevManager

/**
 * Interface for managing call actions, designed to handle various call-related operations
 * such as answering, holding, resuming, transferring, and ending calls, as well as adjusting
 * audio settings and sending DTMF tones.
 */
interface CallActionsRepository {
    /**
     * Mutes or unmutes the outgoing audio of a call.
     *
     * @param callId The ID of the call.
     * @param isMute Whether to mute (`true`) or unmute (`false`) the call.
     * @param audDevManager The `AudDevManager` instance managing audio devices.
     */
    suspend fun mute(callId: Int, isMute: Boolean, audDevManager: AudDevManager)
    /**
     * Resumes a call that is currently on hold.
     *
     * @param callId The ID of the call to resume.
     */
    suspend fun unHold(callId: Int)
    /**
     * Puts an active call on hold.
     *
     * @param callId The ID of the call to hold.
     */
    suspend fun hold(callId: Int)
    /**
     * Transfers a call to a target destination.
     *
     * @param callId The ID of the call to transfer.
     * @param destination The destination to transfer the call to.
     */
    suspend fun referCall(callId: Int, destination: String)
    /**
     * Answers an incoming call based on the provided call ID.
     *
     * @param callId The ID of the call to answer.
     */
    suspend fun acceptCall(callId: Int)
    /**
     * Transfers a call to the party of another call (attended transfer).
     *
     * @param callId The ID of the call to transfer.
     * @param destinationCallId The ID of the call whose party takes over.
     */
    suspend fun attendedReferCall(callId: Int, destinationCallId: Int)
    /**
     * Sends a DTMF digit for a call.
     *
     * @param callId The ID of the call to send the DTMF tone to.
     * @param code The code to send as a DTMF tone.
     */
    suspend fun sendDtmf(callId: Int, code: Int)
    /**
     * Rejects a call with the given status code.
     *
     * @param callId The ID of the call to reject.
     * @param code The SIP status code to reject with.
     */
    suspend fun rejectCall(callId: Int, code: Int)
    /**
     * Ends or hangs up an active or ringing call.
     *
     * @param callId The ID of the call to end.
     */
    suspend fun hangUp(callId: Int)
}
