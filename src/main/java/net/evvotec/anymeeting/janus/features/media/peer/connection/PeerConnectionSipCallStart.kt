/*
 * Sends a SIP call-start request that carries the local JSEP and custom X-AM-SFU headers, then
 * watches the reply for the remote "answer" description. The microphone state is read once, before
 * the request is built, and sets the audio-mute token. Failures while sending or parsing turn into
 * an error flow, so setError receives them the same way as later errors on the reply stream.
 */
package net.evvotec.anymeeting.janus.features.media.peer.connection

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.serialization.json.encodeToJsonElement
import kotlinx.serialization.serializer
import net.evvotec.anymeeting.janus.data.datasource.network.JsonParser
import net.evvotec.anymeeting.janus.data.model.errors.SocketException
import net.evvotec.anymeeting.janus.data.model.janus.event.JanusEventJSEP
import net.evvotec.anymeeting.janus.data.model.janus.message.JSEP
import net.evvotec.anymeeting.janus.data.model.janus.message.sip.SipCallStart
import net.evvotec.anymeeting.janus.data.model.peer.AudioStatus
import net.evvotec.anymeeting.janus.util.errorFlow

internal suspend fun PeerConnectionSip.sipCallStart(scope: CoroutineScope, jsep: JSEP) {
    logger.d("sipCallStart")
    val connectionInfo = config
    // first() suspends until micStatus emits, and only that one value is used, so mute changes
    // after this point do not alter the headers.
    val audioStatus = micStatus.first()
    val isMuted = audioStatus == AudioStatus.MUTED || audioStatus == AudioStatus.DISABLED
    val json = JsonParser.encoder
    val request = SipCallStart(
        data = connectionInfo.pluginData,
        element = json.encodeToJsonElement(
            SipCallStart.Body(
                headers = buildMap {
                    // The header value is space-separated tokens with the null entries dropped;
                    // for example, enabled true, not on hold and muted gives "screen audio-mute
                    // video-mute".
                    put("X-AM-SFU", listOf(
                        if (connectionInfo.enabled) {
                            "screen"
                        } else {
                            "video"
                        },
                        if (connectionInfo.attendantInfo.isOnHold) {
                            "host"
                        } else {
                            null
                        },
                        if (isMuted) {
                            "audio-mute"
                        } else {
                            null
                        },
                        "video-mute"
                    ).filterNotNull().joinToString(" "))
                    // The ALID header is added only when the attendant has a sessionId; otherwise
                    // it is left out of the map.
                    connectionInfo.attendantInfo.sessionId?.let { sessionId ->
                        put("X-AM-SFU-ALID", sessionId.toString())
                    }
                    put("X-AM-SFU-ATTID", connectionInfo.attendantInfo.feedId.toString())
                },
                uri = connectionInfo.sipInfo.sipUri
            )
        ),
        jsep = jsep
    )
    // Any failure while resolving the serializer or sending is delivered as an error flow
    val result: Flow<JanusEventJSEP> = try {
        // A failed serializer lookup becomes a SocketException with code 0, which the outer catch
        // turns into an error flow.
        val serializer = try {
            json.serializersModule.serializer<JanusEventJSEP>()
        } catch (e: Exception) {
            throw SocketException("serializer not found", e, 0)
        }
        socketConnection.sendRequest(request, serializer, 0L)
    } catch (e: Exception) {
        errorFlow(e)
    }
    // Each reply event is reduced to its jsep and checked as an "answer"; the collecting coroutine
    // runs in scope and its Job is stored in job.
    job = observeRemoteDescription(result.map { it.jsep }, "answer", ::setError).launchIn(scope)
}
