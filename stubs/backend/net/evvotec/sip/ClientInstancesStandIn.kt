package net.evvotec.sip

import java.util.concurrent.ConcurrentHashMap
import org.json.JSONObject

/**
 * Stand-in for the control panel's client-instance registration (PUT common/client-instances/{deviceId}), on the
 * sign-in stand-in's server: it accepts a registration made with an access token the sign-in stand-in issued and
 * keeps, for each device id, the device details and the token it was registered with.
 */
class ClientInstancesStandIn(private val signIn: SignInStandIn) {
    /** One registered client instance: what the app sent and the bearer token it sent it with. */
    data class Instance(val details: JSONObject, val token: String)

    val instances = ConcurrentHashMap<String, Instance>()

    init {
        signIn.server.removeContext(PATH)
        signIn.server.createContext(PATH) { exchange ->
            val body = exchange.requestBody.readBytes().decodeToString()
            val token = exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ").orEmpty()
            signIn.authorized(exchange)
            if (exchange.requestMethod == "PUT" && exchange.responseCode == 204) {
                instances[exchange.requestURI.path.removePrefix(PATH)] = Instance(JSONObject(body), token)
            }
        }
    }

    private companion object {
        const val PATH = "/common/client-instances/"
    }
}
