/*
 * Stores the initial payload and connects janusSocket to the URL that toWssUrl gives for its phone
 * server. It also connects eventSocket, but only when a msgflow URL containing "wss" exists.
 */
package net.evvotec.anymeeting.janus.data.datasource.network.socket

import net.evvotec.anymeeting.janus.data.model.node.event.NodeEventInitialPayload
import kotlin.text.contains

internal fun SocketConnectionImpl.handleInitialPayload(payload: NodeEventInitialPayload) {
    janusConnectionInfo.value = payload

    val janusUrl = payload.phoneInfo.server.toWssUrl()
    janusSocket.connect(janusUrl)

    val eventsUrl = payload.msgflowService?.url?.let {
        if (it.contains("wss")) {
            "$it/8188"
        } else {
            null
        }
    }
    if (eventsUrl != null) {
        eventSocket.connect(eventsUrl)
    }
}
