/*
 * Sends one request for the meeting's security settings and returns the reply as a flow of
 * MeetingSecuritySettings. Unlike the recording query, it needs no room id and passes null as the
 * request's third argument.
 */
package net.evvotec.anymeeting.janus.features.settings

import kotlinx.coroutines.flow.Flow
import kotlinx.serialization.serializer
import net.evvotec.anymeeting.janus.data.datasource.network.JsonParser
import net.evvotec.anymeeting.janus.data.model.errors.SocketException
import net.evvotec.anymeeting.janus.data.model.node.message.settings.NodeRequestGetSecuritySettings
import net.evvotec.anymeeting.janus.data.model.settings.MeetingSecuritySettings
import net.evvotec.anymeeting.janus.util.errorFlow
import net.evvotec.anymeeting.janus.util.logErrors

internal class ObserveSecuritySettingsLambda(
    private val manager: SettingsManager,
) : () -> Flow<MeetingSecuritySettings> {

    override fun invoke(): Flow<MeetingSecuritySettings> {
        val request = NodeRequestGetSecuritySettings(
            "client-event",
            "retrieve-meeting-security-settings",
            null
        )
        return try {
            // A missing serializer is rethrown as a SocketException with code 0, which the outer
            // catch then turns into an error flow just like a send failure.
            val messageSerializer = try {
                JsonParser.decoder.serializersModule.serializer<MeetingSecuritySettings>()
            } catch (e: Exception) {
                throw SocketException("serializer not found", e, 0)
            }
            manager.socketConnection.sendRequest(
                request,
                messageSerializer,
                10000L
            )
        } catch (e: Exception) {
            // Only exceptions thrown while invoking are converted here, but the returned flow is
            // wrapped by logErrors whether or not it is an error flow.
            errorFlow(e)
        }.logErrors(manager.logger)
    }
}
