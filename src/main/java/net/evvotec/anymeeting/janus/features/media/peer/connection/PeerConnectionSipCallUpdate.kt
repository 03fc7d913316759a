/*
 * Sends a SIP call-update request that carries the new JSEP and an empty body, and waits for no
 * reply. The send retries on failure, and any error that still escapes the flow goes to setError.
 */
package net.evvotec.anymeeting.janus.features.media.peer.connection

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.serialization.json.encodeToJsonElement
import net.evvotec.anymeeting.janus.data.datasource.network.JsonParser
import net.evvotec.anymeeting.janus.data.model.janus.message.JSEP
import net.evvotec.anymeeting.janus.data.model.janus.message.sip.SipCallUpdate

internal suspend fun PeerConnectionSip.sipCallUpdate(scope: CoroutineScope, jsep: JSEP) {
    logger.d("sipCallUpdate")
    val connectionInfo = config
    val request = SipCallUpdate(
        data = connectionInfo.pluginData,
        element = JsonParser.encoder.encodeToJsonElement(SipCallUpdate.Body()),
        jsep = jsep
    )
    // Unlike sipCallStart, no answer is observed here, and the launched Job is not stored in job.
    socketConnection.sendRequestWithoutResponse(request, retryOnFailure = true)
        .catch { setError(it) }
        .launchIn(scope)
}
