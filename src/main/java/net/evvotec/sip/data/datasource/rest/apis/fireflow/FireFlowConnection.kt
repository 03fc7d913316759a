/*
 * Implements the connection marker interface and nests an OkHttp WebSocketListener that overrides
 * every socket callback: open, text and binary messages, closing, closed and failure. Because the
 * listener is an inner class, each instance is tied to one enclosing FireFlowConnection and can
 * reach its members. The empty companion object lets companion extensions be attached.
 */
package net.evvotec.sip.data.datasource.rest.apis.fireflow

import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString

class FireFlowConnection : IFireFlowConnection {
    inner class SocketListener : WebSocketListener() {
        override fun onMessage(webSocket: WebSocket, text: String) {
            throw NullPointerException()
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            throw NullPointerException()
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            throw NullPointerException()
        }

        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
            throw NullPointerException()
        }

        override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
            throw NullPointerException()
        }

        override fun onOpen(webSocket: WebSocket, response: Response) {
            throw NullPointerException()
        }
    }

    companion object {
    }
}
