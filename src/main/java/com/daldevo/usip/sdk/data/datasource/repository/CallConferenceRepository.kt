package com.daldevo.usip.sdk.data.datasource.repository

/**
 * This interface provides methods to manage conference-related operations such as starting a conference,
 * ending a conference, adding participants, removing participants, muting participants, and destroying
 * the conference resources.
 */
interface CallConferenceRepository {
    /**
     * Refreshes the conference streams when the call is a member.
     *
     * @param callId The call ID of the changed call.
     */
    fun updateConferenceWithCall(callId: Int)
    /**
     * Removes a participant from the ongoing conference.
     *
     * @param callId The call ID of the participant to be removed.
     */
    fun removeCallFromConference(callId: Int)
    /**
     * Destroys the active conference and releases associated resources.
     */
    fun destroy()
    /**
     * Ends the current conference.
     */
    fun endConference()
    /**
     * Starts a new conference.
     */
    fun startConference()
    /**
     * Adds a participant to the ongoing conference.
     *
     * @param callId The call ID of the participant to be added.
     */
    fun joinCallToConference(callId: Int)
}
