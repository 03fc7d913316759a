/*
 * Builds a flow that asks the manager's socket connection for the video feed limit and turns the
 * JsonArray reply into MaxVideoFeed values through VideoLimitMappedFlow. The request is sent with
 * a 10000 millisecond timeout value. Any exception thrown while preparing or sending the request,
 * including a missing serializer, becomes an error flow instead of escaping invoke. The result
 * then passes through logErrors with the manager's logger before being mapped.
 */
package net.evvotec.anymeeting.janus.features.settings

import kotlinx.coroutines.flow.Flow
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.serializer
import net.evvotec.anymeeting.janus.data.datasource.network.JsonParser
import net.evvotec.anymeeting.janus.data.model.errors.SocketException
import net.evvotec.anymeeting.janus.data.model.node.message.settings.RequestGetVideoLimit
import net.evvotec.anymeeting.janus.data.model.settings.MaxVideoFeed
import net.evvotec.anymeeting.janus.util.errorFlow
import net.evvotec.anymeeting.janus.util.logErrors
import kotlin.time.Duration.Companion.seconds

internal class VideoLimitFlowFactory(
    private val manager: SettingsManager
) : () -> Flow<MaxVideoFeed> {

    override fun invoke(): Flow<MaxVideoFeed> {
        val socketConnection = manager.socketConnection
        val request = RequestGetVideoLimit("client-event", "max-video-feed-reached", null)
        val flow = try {
            // A missing serializer is reported the same way as a failed request
            val serializer = try {
                JsonParser.encoder.serializersModule.serializer<JsonArray>()
            } catch (error: Exception) {
                throw SocketException("serializer not found", error, 0)
            }
            socketConnection.sendRequest(
                request,
                serializer,
                10.seconds.inWholeMilliseconds
            )
        } catch (error: Exception) {
            // Only exceptions thrown while starting the request land here; errors raised later,
            // while the returned flow is collected, are not caught by this block.
            errorFlow(error)
        }
        return VideoLimitMappedFlow(flow.logErrors(manager.logger))
    }
}
