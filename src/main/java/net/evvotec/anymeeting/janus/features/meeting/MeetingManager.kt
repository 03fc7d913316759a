/*
 * Runs one meeting session over a socket connection and a list of feature managers. Joining
 * cancels any previous session scope, binds a new one into every manager, quits automatically once
 * the meeting state turns CLOSED, and connects inside that scope. Quitting routes the leave
 * requests, resets outgoing traffic and cancels the scope, stopping everything tied to it. The
 * public state merges socket and meeting states, while the message flows pass through from the
 * connection unchanged.
 */
package net.evvotec.anymeeting.janus.features.meeting

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

import net.evvotec.anymeeting.janus.data.datasource.network.socket.SocketConnection
import net.evvotec.anymeeting.janus.data.model.attendee.AttendeeId
import net.evvotec.anymeeting.janus.data.model.connection.ConnectionState
import net.evvotec.anymeeting.janus.data.model.connection.MeetingState
import net.evvotec.anymeeting.janus.data.model.node.message.meeting.NodeRequestClientEnd
import net.evvotec.anymeeting.janus.data.model.node.message.meeting.NodeRequestEndMeeting
import net.evvotec.anymeeting.janus.data.model.settings.NodeConnectionInfo
import net.evvotec.anymeeting.janus.features.IManager
import net.evvotec.anymeeting.janus.util.collectIn

class MeetingManager(
    private val dispatcher: CoroutineDispatcher,
    private val socketConnection: SocketConnection,
    private val managers: List<IManager>
) : IMeetingManager {

    /**
     * Scope of the current session; null before the first join and after a quit, so quitMeeting
     * then only clears it.
     */
    private var scope: CoroutineScope? = null

    /**
     * Terminal meeting states ENDING, ERROR and CLOSED override any socket state; otherwise the
     * socket decides, e.g. socket ERROR with meeting RUNNING yields ERROR.
     */
    override val conferenceState = combine(
        socketConnection.combinedState,
        socketConnection.meetingState
    ) { socket: ConnectionState, meeting: MeetingState ->
        if (meeting in arrayOf(
                MeetingState.ENDING, MeetingState.ERROR, MeetingState.CLOSED
            )
        ) {
            // meeting must be ended 4 good
            meeting
        } else {
            when (socket) {
                ConnectionState.DISCONNECTED -> MeetingState.CLOSED
                ConnectionState.ERROR -> MeetingState.ERROR
                ConnectionState.IDLE -> MeetingState.UNKNOWN
                // RUNNING is reported only when the socket is STARTED and the meeting is RUNNING;
                // STARTED with any other meeting state still gives INITIALIZING.
                ConnectionState.STARTED -> run {
                    if (meeting == MeetingState.RUNNING) {
                        return@run MeetingState.RUNNING
                    }
                    // not yet good
                    MeetingState.INITIALIZING
                }
                else -> {
                    // initializing
                    MeetingState.INITIALIZING
                }
            }
        }
    }

    private val events = socketConnection.nodeMessages
    private val notifications = socketConnection.janusMessages
    private val commands = socketConnection.fireFlowMessages

    init {
        // Each manager receives the full list, itself included, once at construction.
        managers.forEach { it.updatePeers(managers) }
    }

    override fun getEvents(): Flow<Any> = events

    override fun getNotifications() = notifications

    override fun getCommands() = commands

    override fun joinMeeting(info: NodeConnectionInfo) {
        // end old job
        scope?.cancel()
        // create a new job
        val scope = CoroutineScope(dispatcher)
        // bind scope in all managers
        managers.forEach { it.bindScope(scope) }
        // stop job on close
        socketConnection.meetingState.collectIn(scope) { meetingState ->
            if (meetingState == MeetingState.CLOSED) {
                // Quits with endMeeting false, so no end-meeting request is routed; quitMeeting
                // cancels the stored scope, which stops this collection when that scope is this
                // session's.
                quitMeeting(false)
            }
        }
        // launch meeting request
        scope.launch {
            socketConnection.connect(info)
        }
        // update local job
        this.scope = scope
    }

    override fun quitMeeting(endMeeting: Boolean) {
        scope?.let {
            // The end-meeting request goes first, then a client-end request only when attendant
            // login info is present.
            if (endMeeting) {
                // send end meeting request
                socketConnection.routeMessage(NodeRequestEndMeeting("client-event", "end-meeting", null))
            }
            socketConnection.getAttendantLoginInfo()?.let { loginInfo ->
                socketConnection.routeMessage(
                    NodeRequestClientEnd("client-end", null, AttendeeId(loginInfo.attendantId))
                )
            }
            socketConnection.resetOutgoing()
            // end coroutine jobs
            it.cancel()
        }
        scope = null
    }
}
