package net.evvotec.sip

import org.json.JSONArray
import org.json.JSONObject

/**
 * Stand-in for the find-me/follow-me settings part of the voice API, on the sign-in stand-in's server: it keeps
 * the user's ring rules (ring order, ring timeout and the numbers to ring) and the forward timeout, answers them
 * on GET and replaces them with what the app puts.
 */
class FmFmSettingsApiStandIn(private val signIn: SignInStandIn) {
    /** The user's ring rules as the server keeps them, none at first. */
    @Volatile
    var settings: JSONObject = JSONObject().put("ringingOrder", "Simultaneous").put("timeout", 20).put("members", JSONArray())
        private set

    @Volatile
    var forwardTimeout: Long = 30
        private set

    init {
        signIn.server.createContext("$USERS/getFmFmSettings") { exchange ->
            exchange.requestBody.readBytes()
            signIn.send(exchange, 200, settings.toString())
        }
        signIn.server.createContext("$USERS/updateFmFmSettings") { exchange ->
            settings = JSONObject(exchange.requestBody.readBytes().decodeToString())
            signIn.send(exchange, 200, settings.toString())
        }
        signIn.server.createContext("$USERS/getTimeout") { exchange ->
            exchange.requestBody.readBytes()
            signIn.send(exchange, 200, JSONObject().put("timeout", forwardTimeout).toString())
        }
        signIn.server.createContext("$USERS/updateTimeout") { exchange ->
            forwardTimeout = JSONObject(exchange.requestBody.readBytes().decodeToString()).getLong("timeout")
            exchange.sendResponseHeaders(204, -1)
            exchange.close()
        }
    }

    private companion object {
        const val USERS = "/legacy/voice/users"
    }
}
