package net.evvotec.sip

import java.util.concurrent.CopyOnWriteArrayList
import org.json.JSONArray
import org.json.JSONObject

/**
 * Stand-in for the call-blocking part of the voice API, on the sign-in stand-in's server: it keeps the user's
 * blocked numbers (each as the app sent it, with its scope and type), lists them on GET, adds the one the app
 * puts (PUT) and removes the one it deletes (DELETE).
 */
class CallBlockingApiStandIn(private val signIn: SignInStandIn) {
    /** The blocked numbers as the server keeps them, in the order they were added. */
    val blocked: MutableList<JSONObject> = CopyOnWriteArrayList()

    val numbers: List<String> get() = blocked.map { it.getString("phoneNumber") }

    init {
        signIn.server.createContext("/voice/v2/accounts/_me/users/_me/call-blocking") { exchange ->
            val body = exchange.requestBody.readBytes().decodeToString()
            if (exchange.requestMethod == "GET") {
                return@createContext signIn.send(exchange, 200, JSONObject().put("records", JSONArray(blocked)).toString())
            }
            signIn.authorized(exchange)
            if (exchange.responseCode != 204) return@createContext
            val number = JSONObject(body)
            blocked.removeAll { it.getString("phoneNumber") == number.getString("phoneNumber") }
            if (exchange.requestMethod == "PUT") blocked += number
        }
    }
}
