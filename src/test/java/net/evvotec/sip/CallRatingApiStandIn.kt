package net.evvotec.sip

import java.util.concurrent.CopyOnWriteArrayList
import org.json.JSONObject

/**
 * Stand-in for the voice backend's call rating (POST v2/accounts/_me/users/_me/call-rating), on the sign-in
 * stand-in's server: it keeps each rating a signed-in user sends (the call's gateway id, SIP Call-ID and stars).
 */
class CallRatingApiStandIn(private val signIn: SignInStandIn) {
    /** The ratings received, in order. */
    val ratings = CopyOnWriteArrayList<JSONObject>()

    init {
        signIn.server.createContext("/voice/v2/accounts/_me/users/_me/call-rating") { exchange ->
            val body = exchange.requestBody.readBytes().decodeToString()
            signIn.authorized(exchange)
            if (exchange.responseCode == 204) ratings += JSONObject(body)
        }
    }
}
