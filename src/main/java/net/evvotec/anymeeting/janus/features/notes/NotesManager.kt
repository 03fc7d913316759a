/*
 * Keeps the meeting's notes state, a nullable Firebase info map and the current notes recipient,
 * in two state flows that callers observe. bindScope connects these flows to socket streams.
 * Connection info sets the initial recipient, and "notes-recipients-updated" events change it
 * later. Each true value from the media peer's stream events sends a "firebase-info" request, and
 * the reply is stored with the meeting code and attendant id added. updatePeers must run before
 * bindScope, because bindScope reads sessionStarted, which only updatePeers assigns.
 */
package net.evvotec.anymeeting.janus.features.notes

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.serializer
import kotlin.reflect.typeOf
import net.evvotec.anymeeting.janus.data.datasource.network.JsonParser
import net.evvotec.anymeeting.janus.data.datasource.network.socket.NodeMessageFilter
import net.evvotec.anymeeting.janus.data.datasource.network.socket.SocketConnection
import net.evvotec.anymeeting.janus.data.model.errors.RequestError
import net.evvotec.anymeeting.janus.data.model.errors.SocketException
import net.evvotec.anymeeting.janus.data.model.node.message.notes.MessageGetFirebaseInfo
import net.evvotec.anymeeting.janus.data.model.node.message.notes.MessageSetNotesRecipient
import net.evvotec.anymeeting.janus.data.model.node.message.notes.data.NotesRecipient
import net.evvotec.anymeeting.janus.data.model.node.message.notes.data.NotesRecipientUpdate
import net.evvotec.anymeeting.janus.data.model.notes.FirebaseInfo
import net.evvotec.anymeeting.janus.features.IManager
import net.evvotec.anymeeting.janus.features.media.IMediaManager
import net.evvotec.anymeeting.janus.util.collectIn
import net.evvotec.anymeeting.janus.util.emitRequestErrors
import net.evvotec.anymeeting.janus.util.emitToMapped

class NotesManager internal constructor(
    private val socketConnection: SocketConnection
) : INotesManager {

    private val firebaseInfo = MutableStateFlow<FirebaseInfo?>(null)
    private val recipient = MutableStateFlow(NotesRecipient.ALL)
    /**
     * Set only by updatePeers; reading it in bindScope before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var sessionStarted: Flow<Boolean>

    @OptIn(ExperimentalSerializationApi::class, ExperimentalStdlibApi::class)
    override fun bindScope(scope: CoroutineScope) {
        // A null connection info, or one without notesRecipients, resets the recipient to ALL.
        socketConnection.janusConnectionInfo
            .emitToMapped(recipient) { it?.notesRecipients ?: NotesRecipient.ALL }
            .launchIn(scope)

        // False values are dropped, so each true value sends another request.
        sessionStarted.filter { it }.collectIn(scope) {
            socketConnection.routeMessage(MessageGetFirebaseInfo("client-event", "firebase-info", null))
        }
        val firebaseInfoFilter = NodeMessageFilter("firebase-info")
        // The serializer is looked up only when the flow is collected, so a lookup failure is
        // thrown as SocketException inside the collection and not by bindScope itself.
        flow<Map<String, JsonElement>> {
            val serializer = try {
                JsonParser.decoder.serializersModule.serializer(typeOf<Map<String, JsonElement>>())
            } catch (e: Exception) {
                throw SocketException("serializer not found", e)
            }
            // serializer(KType) returns an untyped KSerializer, so it is cast to the element type
            // the flow emits.
            @Suppress("UNCHECKED_CAST")
            emitAll(
                socketConnection.listenNodeEvent(
                    serializer as KSerializer<Map<String, JsonElement>>,
                    firebaseInfoFilter
                )
            )
        }.collectIn(scope) {
            // Extend the received info with the current meeting code and attendant id
            val extendedInfo = LinkedHashMap(it)
            // Without node connection info the map is stored as received. Otherwise these two keys
            // are added, replacing any received entries with the same names.
            socketConnection.nodeConnectionInfo.value?.let { meetingInfo ->
                extendedInfo["meetingCode"] = JsonPrimitive(meetingInfo.meetingCode)
                extendedInfo["attendantId"] =
                    JsonPrimitive(meetingInfo.attendantLoginInfo.attendantId)
            }
            firebaseInfo.value = FirebaseInfo(extendedInfo)
        }
        val recipientsFilter = NodeMessageFilter("notes-recipients-updated")
        flow<NotesRecipientUpdate> {
            val serializer = try {
                JsonParser.decoder.serializersModule.serializer(typeOf<NotesRecipientUpdate>())
            } catch (e: Exception) {
                throw SocketException("serializer not found", e)
            }
            @Suppress("UNCHECKED_CAST")
            emitAll(
                socketConnection.listenNodeEvent(
                    serializer as KSerializer<NotesRecipientUpdate>,
                    recipientsFilter
                )
            )
        }.mapNotNull { it.notesRecipient }.collectIn(scope) {
            // Updates with a null notesRecipient were dropped by mapNotNull and leave the
            // recipient unchanged. This and the connection-info mapping both write here, so the
            // later write wins.
            recipient.value = it
        }
    }

    override suspend fun sendNotesToRecipient(recipient: NotesRecipient) {
        // collect() runs the request flow, so this function suspends until that flow completes.
        // Failures are reported through emitRequestErrors as USER_ACTION_FAILED.
        socketConnection.sendRequestWithoutResponse(
            MessageSetNotesRecipient(
                "client-event",
                "set-notes-recipients",
                MessageSetNotesRecipient.RecipientValue(recipient)
            ),
            false
        ).emitRequestErrors(
            socketConnection.janusMessages,
            RequestError.Type.USER_ACTION_FAILED
        ).collect()
    }

    override fun observeNotes(): Flow<FirebaseInfo?> {
        // Emits null until the first firebase-info reply has been processed.
        return firebaseInfo
    }

    override fun observeNotesRecipients(): Flow<NotesRecipient> {
        // New collectors get the current recipient at once, starting with ALL.
        return recipient
    }

    override fun updatePeers(list: List<IManager>) {
        // The list must contain an IMediaManager; if it does not, firstOrNull returns null and the
        // cast throws.
        sessionStarted = (list.firstOrNull { it is IMediaManager } as IMediaManager)
            .streamEvents()
    }
}
