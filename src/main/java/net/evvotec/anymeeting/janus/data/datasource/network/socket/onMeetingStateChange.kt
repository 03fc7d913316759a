/*
 * Reacts to meeting state changes. Any state other than INITIALIZING or UNKNOWN clears isReady.
 * RUNNING also requests the initial payload through sendRequest with a 10000 ms timeout. Failures
 * go to onInitialPayloadError, whether they come from the serializer lookup, from sending or from
 * the returned flow. Each payload received goes to handleInitialPayload.
 */
package net.evvotec.anymeeting.janus.data.datasource.network.socket

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.serialization.serializer
import net.evvotec.anymeeting.janus.data.datasource.network.JsonParser
import net.evvotec.anymeeting.janus.data.model.connection.MeetingState
import net.evvotec.anymeeting.janus.data.model.errors.SocketException
import net.evvotec.anymeeting.janus.data.model.node.event.NodeEventInitialPayload
import net.evvotec.anymeeting.janus.data.model.node.message.meeting.NodeRequestInitialPayload
import net.evvotec.anymeeting.janus.util.errorFlow

internal suspend fun SocketConnectionImpl.onMeetingStateChange(state: MeetingState) {
    // INITIALIZING and UNKNOWN leave isReady unchanged.
    if (state !in arrayOf(MeetingState.INITIALIZING, MeetingState.UNKNOWN)) {
        isReady.value = false
    }
    if (state == MeetingState.RUNNING) {
        val payload = NodeRequestInitialPayload("client-event", "initial-payload", null)
        // Any failure while preparing or sending the request is turned into a failing flow
        val flow: Flow<NodeEventInitialPayload> = try {
            val serializer = try {
                JsonParser.decoder.serializersModule.serializer<NodeEventInitialPayload>()
            } catch (e: Exception) {
                // Wraps the lookup failure with code 0, so the outer catch turns it into an
                // errorFlow.
                throw SocketException("serializer not found", e, 0)
            }
            sendRequest(payload, serializer, 10000L)
        } catch (e: Exception) {
            errorFlow(e)
        }
        flow
            .catch { onInitialPayloadError(it) }
            .collect { handleInitialPayload(it) }
    }
}
