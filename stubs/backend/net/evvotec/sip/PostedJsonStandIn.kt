package net.evvotec.sip

import java.util.concurrent.CopyOnWriteArrayList
import org.json.JSONObject

/**
 * Stand-in for a backend endpoint that takes a JSON report by POST, on the sign-in stand-in's server: the voice
 * backend's call rating (the call's gateway id, SIP Call-ID and stars) or the call-reputation service's spam
 * reports (the call with its id, caller and times). It keeps each body a signed-in user sends.
 */
class PostedJsonStandIn(private val signIn: SignInStandIn, path: String) {
    /** The bodies received, in order. */
    val received = CopyOnWriteArrayList<JSONObject>()

    init {
        signIn.server.createContext(path) { exchange ->
            val body = exchange.requestBody.readBytes().decodeToString()
            signIn.authorized(exchange)
            if (exchange.responseCode == 204) received += JSONObject(body)
        }
    }
}
