/*
 * Keeps the waiting-room join requests and the latest waiting-room message in state flows. These
 * are filled from socket node events once bindScope has run, and are exposed as read-only flows.
 * Host actions (accept, decline, accept all, decline all or disable, set message) go out as socket
 * requests, and request failures are routed into the connection's janusMessages through
 * emitRequestErrors. updatePeers must run before setJoinMessage, because it supplies the
 * notification flow that method emits into.
 */
package net.evvotec.anymeeting.janus.features.attendee

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import net.evvotec.anymeeting.janus.data.datasource.network.socket.NodeMessageFilter
import net.evvotec.anymeeting.janus.data.datasource.network.socket.SocketConnection
import net.evvotec.anymeeting.janus.data.model.attendee.AttendeeJoinAvatar
import net.evvotec.anymeeting.janus.data.model.attendee.AttendeeJoinRequest
import net.evvotec.anymeeting.janus.data.model.attendee.AttendeeJoinRequestsArray
import net.evvotec.anymeeting.janus.data.model.attendee.AttendeeNotification
import net.evvotec.anymeeting.janus.data.model.attendee.DisableJoinRequest
import net.evvotec.anymeeting.janus.data.model.attendee.ValuesList
import net.evvotec.anymeeting.janus.data.model.attendee.removeFromFlow
import net.evvotec.anymeeting.janus.data.model.attendee.replaceInList
import net.evvotec.anymeeting.janus.data.model.errors.RequestError
import net.evvotec.anymeeting.janus.data.model.meeting.MeetingLocked
import net.evvotec.anymeeting.janus.data.model.node.event.JoinMessage
import net.evvotec.anymeeting.janus.data.model.node.event.NodeResult
import net.evvotec.anymeeting.janus.data.model.node.message.attendee.MessagePlayKnock
import net.evvotec.anymeeting.janus.data.model.node.message.attendee.RequestJoinAccept
import net.evvotec.anymeeting.janus.data.model.node.message.attendee.RequestJoinAcceptAll
import net.evvotec.anymeeting.janus.data.model.node.message.attendee.RequestJoinDecline
import net.evvotec.anymeeting.janus.data.model.node.message.attendee.RequestJoinDeclineAll
import net.evvotec.anymeeting.janus.data.model.node.message.attendee.RequestJoinDisable
import net.evvotec.anymeeting.janus.data.model.node.message.attendee.UpdateJoinMessage
import net.evvotec.anymeeting.janus.features.IManager
import net.evvotec.anymeeting.janus.util.collectIn
import net.evvotec.anymeeting.janus.util.emitRequestErrors
import net.evvotec.anymeeting.janus.util.launchEmit

class JoinRequestsManager(
    private val socketConnection: SocketConnection
) : IJoinRequestsManager {

    /**
     * Set only in updatePeers. Calling setJoinMessage before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var attendeeNotification: MutableSharedFlow<AttendeeNotification>

    private val joinRequests = MutableStateFlow(ValuesList<AttendeeJoinRequest>())
    /**
     * Stays null until the first non-blank waiting-room message arrives.
     */
    private val joinMessage = MutableStateFlow<String?>(null)
    /**
     * Derived view of the current list. accept-all and decline-all call first() on it to take a
     * snapshot of the requests pending at that moment.
     */
    private val joinRequestsFlow = joinRequests.map { valuesList ->
        valuesList.list
    }

    override fun bindScope(scope: CoroutineScope) {
        socketConnection.listenNodeEvent<MeetingLocked>(NodeMessageFilter("meeting-locked-updated")).collectIn(scope) {
            // When the meeting is unlocked the list is emptied. When it is locked the list is
            // replaced wholesale by the server's list, with null treated as empty, so the previous
            // entries are discarded.
            if (!it.meetingLocked) joinRequests.update { ValuesList() } // reset
            else joinRequests.update { oldList ->
                ValuesList(it.joinRequests.orEmpty())
            }
        }
        socketConnection.listenNodeEvent<AttendeeJoinRequest>(NodeMessageFilter("join-request")).collectIn(scope) {
            // Every incoming request passes through moveToEnd and triggers a knock sound, even
            // when it repeats an attendee already waiting.
            joinRequests.update { oldList ->
                oldList.moveToEnd(it)
            }
            playKnockSound()
        }

        socketConnection.listenNodeEvent<AttendeeJoinRequest>(NodeMessageFilter("join-request-canceled")).collectIn(scope) {
            // Uses the same removal helper as a successful accept or decline.
            joinRequests.removeFromFlow(it)
        }

        socketConnection.listenNodeEvent<AttendeeJoinRequest>(NodeMessageFilter("join-request-updated")).collectIn(scope) {
            // Only name and avatar are copied from the update. Every other field of the stored
            // entry is kept.
            joinRequests.replaceInList(it) { oldObject ->
                oldObject.copy(name = it.name, avatar = it.avatar)
            }
        }

        socketConnection.listenNodeEvent<AttendeeJoinAvatar>(NodeMessageFilter("join-request-avatar")).collectIn(scope) {
            // Avatar events are matched by email, not by id, and only the first entry with that
            // email is changed.
            joinRequests.update { list -> list.replaceFirstMatching({ oldValue -> oldValue.email == it.email }) { oldValue ->
                oldValue.copy(avatar = it.avatar)
            } }
        }
        // Null or blank messages are dropped, so they never overwrite the last message stored in
        // joinMessage.
        socketConnection.listenNodeEvent<JoinMessage>(NodeMessageFilter("message-to-waiting-room"))
            .filter { !it.message.isNullOrBlank() }.launchEmit(joinMessage, scope) {
                it.message
            }
    }

    override fun observeJoinMessage(): Flow<String?> = joinMessage

    /**
     * joinRequestsLocked chooses between disabling join requests altogether and declining only the
     * requests currently listed.
     */
    override suspend fun declineAllJoinRequests(joinRequestsLocked: Boolean) {
        if (joinRequestsLocked) {
            socketConnection.sendRequest<DisableJoinRequest, NodeResult>(
                RequestJoinDisable("client-event", "disable-join-requests", DisableJoinRequest())
            ).emitRequestErrors(socketConnection.janusMessages, RequestError.Type.USER_ACTION_FAILED)
                .collect { handledResult ->
                    if (handledResult.result) joinRequests.update { oldList ->
                        ValuesList()
                    } else socketConnection.janusMessages.emit(
                        RequestError(
                            type = RequestError.Type.UNKNOWN
                        )
                    )
                }
        } else {
            // Sends a snapshot of the current requests. The local list is not changed here, and
            // collect() only drives the request.
            socketConnection.sendRequest<AttendeeJoinRequestsArray, NodeResult>(
                RequestJoinDeclineAll(
                    "client-event",
                    "join-requests-declined",
                    AttendeeJoinRequestsArray(
                        joinRequestsFlow.first()
                    )
                )
            ).emitRequestErrors(socketConnection.janusMessages, RequestError.Type.USER_ACTION_FAILED)
                .collect()
        }
    }

    /**
     * Despite its name, this returns the full set of requests rather than a number.
     */
    override fun observeJoinRequestCount(): Flow<Set<AttendeeJoinRequest>> {
        return joinRequestsFlow
    }

    override suspend fun setJoinMessage(message: String): Boolean {
        // runCatching turns any exception from sending or awaiting the first reply into failure,
        // and the String reply itself is ignored. For example, if a reply arrives, MESSAGE_SENT is
        // emitted and true is returned; if the send throws, MESSAGE_SEND_FAILED is emitted and
        // false is returned.
        return kotlin.runCatching {
            socketConnection.sendRequest<JoinMessage, String>(
                UpdateJoinMessage("client-event", "message-to-waiting-room", JoinMessage(message))
            ).first()
        }.isSuccess.also {
            val type = if (it) AttendeeNotification.Type.MESSAGE_SENT
            else AttendeeNotification.Type.MESSAGE_SEND_FAILED
            attendeeNotification.emit(
                AttendeeNotification(type, "", null, false)
            )
        }
    }

    override suspend fun acceptJoinRequest(attendeeId: String, email: String) {
        // This single object, holding only the id and email, is both sent to the server and later
        // passed to removeFromFlow.
        val request = AttendeeJoinRequest(attendeeId, email)
        socketConnection.sendRequest<AttendeeJoinRequest, NodeResult>(
            RequestJoinAccept("client-event", "join-request-accepted", request)
        ).emitRequestErrors(socketConnection.janusMessages, RequestError.Type.USER_ACTION_FAILED).collect {
            // The entry is removed locally only when the server reports success. A false result
            // leaves the list unchanged.
            if (it.result) {
                joinRequests.removeFromFlow(request)
            }
        }
    }

    override suspend fun declineJoinRequest(attendeeId: String, email: String) {
        val request = AttendeeJoinRequest(attendeeId, email)
        socketConnection.sendRequest<AttendeeJoinRequest, NodeResult>(
            RequestJoinDecline("client-event", "join-request-declined", request)
        ).emitRequestErrors(socketConnection.janusMessages, RequestError.Type.USER_ACTION_FAILED).collect {
            // Same as accept: local removal happens only on a true result.
            if (it.result) {
                joinRequests.removeFromFlow(request)
            }
        }
    }

    // Asks the meeting to play the knock sound
    override fun playKnockSound() {
        // Uses routeMessage rather than sendRequest, so no result is collected or checked here.
        socketConnection.routeMessage(
            MessagePlayKnock("client-event", "play-knock-sound", null)
        )
    }

    /**
     * Sends a snapshot of the pending requests, as decline-all does, and likewise makes no local
     * change to the list.
     */
    override suspend fun acceptAllJoinRequests() {
        socketConnection.sendRequest<AttendeeJoinRequestsArray, NodeResult>(
            RequestJoinAcceptAll(
                "client-event",
                "join-requests-accepted",
                AttendeeJoinRequestsArray(
                    joinRequestsFlow.first()
                )
            )
        ).emitRequestErrors(socketConnection.janusMessages, RequestError.Type.USER_ACTION_FAILED)
            .collect()
    }

    override fun updatePeers(list: List<IManager>) {
        // The peers must include an IAttendeeManager, otherwise the cast of null fails with an
        // exception. Its event flow is cast to MutableSharedFlow so this manager can emit
        // notifications into it.
        attendeeNotification = (list.firstOrNull { it is IAttendeeManager } as IAttendeeManager).getAttendeeEvents()
                as MutableSharedFlow<AttendeeNotification>
    }
}
