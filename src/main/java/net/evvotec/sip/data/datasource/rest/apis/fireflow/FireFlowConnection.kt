package net.evvotec.sip.data.datasource.rest.apis.fireflow

import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.internal.ws.RealWebSocket
import okio.ByteString

class FireFlowConnection : IFireFlowConnection {
    /**
     * This is an inner class, so each listener is tied to one FireFlowConnection instance and can
     * reach its members.
     */
    inner class SocketListener : WebSocketListener() {
        override fun j(text: String, webSocket: RealWebSocket) {
            throw NullPointerException()
        }

        override fun k(text: String, webSocket: RealWebSocket) {
            throw NullPointerException()
        }

        override fun l(webSocket: RealWebSocket, t: Exception) {
            throw NullPointerException()
        }

        override fun m(text: String, webSocket: RealWebSocket) {
            throw NullPointerException()
        }

        override fun n(webSocket: RealWebSocket, bytes: ByteString) {
            throw NullPointerException()
        }

        override fun onOpen(webSocket: WebSocket, response: Response) {
            throw NullPointerException()
        }
    }

    companion object {
    }
}
