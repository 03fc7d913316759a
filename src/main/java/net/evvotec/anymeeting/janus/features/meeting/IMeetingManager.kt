/*
 * Declares the meeting-manager contract: a meeting-state flow, streams of events, notifications
 * and commands, and calls that join a meeting from connection info or quit it, optionally ending
 * it.
 */
package net.evvotec.anymeeting.janus.features.meeting

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow

import net.evvotec.anymeeting.janus.data.model.connection.MeetingState
import net.evvotec.anymeeting.janus.data.model.settings.NodeConnectionInfo

interface IMeetingManager {

    val conferenceState: Flow<MeetingState>

    fun getEvents(): Flow<Any>

    fun getNotifications(): Flow<Any?>

    fun getCommands(): SharedFlow<Any>

    fun joinMeeting(info: NodeConnectionInfo)

    fun quitMeeting(endMeeting: Boolean)
}
