package com.daldevo.usip.sdk.data.datasource.repository

/**
 * This interface provides methods to manage conference-related operations such as starting a conference,
 * ending a conference, adding participants, removing participants, muting participants, and destroying
 * the conference resources.
 */
internal interface CallConferenceRepository {

    /**
     * Starts a new conference.
     */
    fun startConference()

    /**
     * Ends the current conference.
     */
    fun endConference()

    /**
     * Adds a participant to the ongoing conference.
     *
     * @param callId The call ID of the participant to be added.
     */
    fun addToConference(callId: Int)

    /**
     * Removes a participant from the ongoing conference.
     *
     * @param callId The call ID of the participant to be removed.
     */
    fun removeFromConference(callId: Int)

    /**
     * Mutes a specific participant in the ongoing conference.
     *
     * @param callId The call ID of the participant to be muted.
     */
    fun muteParticipant(callId: Int)

    /**
     * Destroys the active conference and releases associated resources.
     */
    fun destroy()

}
