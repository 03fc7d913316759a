/*
 * Sends one query for the recording state of the manager's current room and returns the reply as a
 * flow of RecordingState. The serializer lookup and the send run when the lambda is invoked, not
 * when the flow is collected. Any exception thrown there becomes an error flow, and whichever flow
 * results is wrapped by logErrors with the manager's logger.
 */
package net.evvotec.anymeeting.janus.features.settings

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.serialization.serializer
import net.evvotec.anymeeting.janus.data.datasource.network.JsonParser
import net.evvotec.anymeeting.janus.data.model.attendee.AttendantId
import net.evvotec.anymeeting.janus.data.model.errors.SocketException
import net.evvotec.anymeeting.janus.data.model.node.message.settings.RequestRecordingQuery
import net.evvotec.anymeeting.janus.data.model.settings.RecordingState
import net.evvotec.anymeeting.janus.util.errorFlow
import net.evvotec.anymeeting.janus.util.logErrors

internal class ObserveRecordingLambda(
    private val manager: SettingsManager,
) : () -> Flow<RecordingState> {

    override fun invoke(): Flow<RecordingState> {
        // With no room id the result is an empty flow, so nothing is sent and collectors complete
        // without a value.
        val myFeedId = manager.rtcPeerFactory.roomId ?: return emptyFlow()

        // The request is built outside the try, so a failure here reaches the caller as a thrown
        // exception, not as an error flow.
        val request = RequestRecordingQuery(
            "client-event",
            "query-recording-status",
            AttendantId(myFeedId.toLong().toString())
        )
        return try {
            val messageSerializer = try {
                JsonParser.decoder.serializersModule.serializer<RecordingState>()
            } catch (e: Exception) {
                throw SocketException("serializer not found", e, 0)
            }
            manager.socketConnection.sendRequest(
                request,
                messageSerializer,
                10000L
            )
        } catch (e: Exception) {
            errorFlow(e)
        }.logErrors(manager.logger)
    }
}
