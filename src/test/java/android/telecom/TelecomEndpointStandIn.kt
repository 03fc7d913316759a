package android.telecom

import android.os.OutcomeReceiver
import java.util.concurrent.Executor

/**
 * Stand-in for Telecom's switching of a call's audio endpoint, which Robolectric lacks: when the app asks a
 * connection for another endpoint, Telecom switches to it and reports it back. It sits in Telecom's package to
 * listen on the connection as Telecom's own connection service does.
 */
object TelecomEndpointStandIn {
    fun attach(connection: Connection) {
        connection.addConnectionListener(object : Connection.Listener() {
            override fun onEndpointChanged(c: Connection, endpoint: CallEndpoint, executor: Executor, callback: OutcomeReceiver<Void, CallEndpointException>) {
                c.setCallEndpoint(endpoint)
                executor.execute { callback.onResult(null) }
            }
        })
    }
}
