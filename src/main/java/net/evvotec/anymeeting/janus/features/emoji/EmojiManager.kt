/*
 * Tracks meeting reactions and raised hands over one socket connection. bindScope turns connection
 * info and node events into state and shared flows, which the observe methods expose, while
 * raiseHand, lowerHand and sendEmoji route client-event messages back out. updatePeers must run
 * before bindScope, because bindScope reads sessionStarted, which only updatePeers assigns from
 * the media manager's stream events. When that stream reports true, the manager asks the server
 * for the current raised hands, and later update events replace the list.
 */
package net.evvotec.anymeeting.janus.features.emoji

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.serializer
import net.evvotec.anymeeting.janus.data.datasource.network.JsonParser
import net.evvotec.anymeeting.janus.data.datasource.network.socket.NodeMessageFilter
import net.evvotec.anymeeting.janus.data.datasource.network.socket.SocketConnection
import net.evvotec.anymeeting.janus.data.model.attendee.AttendeePartialProperty
import net.evvotec.anymeeting.janus.data.model.emoji.AttendeeEmoji
import net.evvotec.anymeeting.janus.data.model.emoji.RaisedHands
import net.evvotec.anymeeting.janus.data.model.errors.SocketException
import net.evvotec.anymeeting.janus.data.model.node.message.emoji.MessageCheckRaiseHand
import net.evvotec.anymeeting.janus.data.model.node.message.emoji.MessageEmoji
import net.evvotec.anymeeting.janus.data.model.node.message.emoji.MessageLowerHand
import net.evvotec.anymeeting.janus.data.model.node.message.emoji.MessageRaiseHand
import net.evvotec.anymeeting.janus.features.IManager
import net.evvotec.anymeeting.janus.features.media.IMediaManager
import net.evvotec.anymeeting.janus.util.collectIn
import net.evvotec.anymeeting.janus.util.emitNotNullTo
import net.evvotec.anymeeting.janus.util.resetToCurrentOnCompletion
import net.evvotec.anymeeting.janus.util.whenTrue

internal class EmojiManager(
    private val connection: SocketConnection,
) : IEmojiManager {

    /**
     * Attendee ids whose hands are raised; each update event replaces the whole list.
     */
    private val raisedHands = MutableStateFlow<List<Long>>(listOf())
    /**
     * Has no replay, so a collector only sees reactions emitted after it subscribes.
     */
    private val emojiReactions = MutableSharedFlow<AttendeeEmoji>()
    /**
     * Set only from handRaiseAvailable in the connection info; raiseHand and lowerHand never
     * change it.
     */
    private val handRaised = MutableStateFlow(false)
    private val reactionsEnabled = MutableStateFlow(false)

    /**
     * Reading this before updatePeers has run throws UninitializedPropertyAccessException.
     */
    private lateinit var sessionStarted: Flow<Boolean>

    override fun bindScope(scope: CoroutineScope) {
        connection
            .janusConnectionInfo
            .filterNotNull()
            .collectIn(scope) {
                // Connection info and the node event below both write this flow, so whichever
                // emits last decides its value.
                reactionsEnabled.value = it.meetingReactionsOn
            }

        listenNodeEvent<Boolean>(NodeMessageFilter("meetingReactionsOn-updated"))
            .collectIn(scope) {
                reactionsEnabled.value = it
            }

        // list of emoji reactions sent by participants
        listenNodeEvent<AttendeePartialProperty>(NodeMessageFilter("attendee-partial-property"))
            .emitNotNullTo(emojiReactions) {
                // Only partial-property events of this type become reactions; all other events map
                // to null, and emitNotNullTo does not pass them on.
                if (it.type == "currentReaction") {
                    // For example, a primitive value "x" yields AttendeeEmoji(id, name, "x"). An
                    // object or array value makes jsonPrimitive throw, and runCatching turns that
                    // into null, so the event is dropped.
                    runCatching {
                        val emoji = it.value?.jsonPrimitive?.content
                        if (emoji != null) AttendeeEmoji(it.attendantId, it.screenName, emoji) else null
                    }.getOrNull()
                } else {
                    null
                }
            }
            .launchIn(scope)

        raisedHands
            .resetToCurrentOnCompletion()
            .launchIn(scope)

        connection
            .janusConnectionInfo
            .filterNotNull()
            .collectIn(scope) {
                handRaised.value = it.handRaiseAvailable
            }

        // On each true session event, this asks the server for the current raised hands without
        // waiting for a reply. The empty catch drops any error from the request flow.
        sessionStarted
            .whenTrue {
                connection.sendRequestWithoutResponse(
                    MessageCheckRaiseHand(
                        "client-event",
                        "request-raised-hands",
                        null
                    ),
                    false
                ).catch { }
            }
            .launchIn(scope)

        listenNodeEvent<RaisedHands>(NodeMessageFilter("raised-hands-updated"))
            .collectIn(scope) {
                // A missing list is stored as empty, so observers always get a non-null list.
                raisedHands.value = it.raisedHands ?: listOf()
            }
    }

    // Decodes node events matching the filter with the serializer for T.
    private inline fun <reified T> listenNodeEvent(filter: NodeMessageFilter): Flow<T> = flow {
        // The lookup runs inside the flow builder, so a missing serializer surfaces as a
        // SocketException with code 0 only when the flow is collected.
        val serializer = try {
            JsonParser.decoder.serializersModule.serializer<T>()
        } catch (e: Exception) {
            throw SocketException("serializer not found", e, 0)
        }
        emitAll(connection.listenNodeEvent(serializer, filter))
    }

    override fun observeReactionsEnabled(): Flow<Boolean> {
        return reactionsEnabled
    }

    override fun observeHandRaised(): Flow<Boolean> {
        return handRaised
    }

    override fun lowerHand(attendeeId: Long?) {
        // A null id lowers the caller's own hand with no payload. An id such as 42 sends
        // "host-lower-hand" with HostLowerHand(42).
        val eventName = if (attendeeId == null) {
            "lower-hand"
        } else {
            "host-lower-hand"
        }
        val message =
            MessageLowerHand("client-event", eventName, attendeeId?.let { MessageLowerHand.HostLowerHand(it) })
        connection.routeMessage(message)
    }

    /**
     * Returns the mutable flow itself, so callers can emit into it as well as collect from it.
     */
    override fun emojiEvents(): MutableSharedFlow<AttendeeEmoji> {
        return emojiReactions
    }

    override fun raiseHand() {
        val message =
            MessageRaiseHand("client-event", "raise-hand", null)
        connection.routeMessage(message)
    }

    override fun sendEmoji(reaction: String) {
        val message =
            MessageEmoji(
                "client-event",
                "attendee-reaction-updated",
                MessageEmoji.EmojiReactionRequest(reaction)
            )
        connection.routeMessage(message)
    }

    override fun observeRaisedHands(): Flow<List<Long>> {
        return raisedHands
    }

    override fun updatePeers(list: List<IManager>) {
        // If no peer is an IMediaManager, firstOrNull yields null and the cast throws.
        sessionStarted = (list.firstOrNull { it is IMediaManager } as IMediaManager)
            .streamEvents()
    }
}
