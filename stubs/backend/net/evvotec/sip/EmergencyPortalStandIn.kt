package net.evvotec.sip

import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import org.json.JSONObject

/**
 * Stand-in for the emergency (E911) address portal and the client-instance settings it relies on, on the sign-in
 * stand-in's server: the app's device settings give the client instance a hash, and the portal's form, opened
 * with that hash, takes the emergency address and sends the browser back to the app with its result.
 */
class EmergencyPortalStandIn(private val signIn: SignInStandIn) {
    /** The client instances' hashes and the device settings the app last sent for each. */
    val instances = ConcurrentHashMap<String, JSONObject>()

    /** The emergency addresses registered through the portal, by client-instance hash. */
    val addresses = ConcurrentHashMap<String, String>()

    init {
        signIn.server.createContext("/common/settings/client-instance") { exchange ->
            val device = JSONObject(exchange.requestBody.readBytes().decodeToString())
            val hash = UUID.nameUUIDFromBytes(device.toString().toByteArray()).toString()
            instances[hash] = device
            signIn.send(exchange, 200, JSONObject().put("clientInstanceHash", hash).toString())
        }
        // The form's submission: the address is kept for a known client instance.
        signIn.server.createContext("/native") { exchange ->
            val query = signIn.form(exchange.requestURI.rawQuery)
            val hash = query["clientInstanceHash"].orEmpty()
            val result = if (instances.containsKey(hash) && !query["address"].isNullOrBlank()) {
                addresses[hash] = query["address"]!!
                "result=success"
            } else {
                "result=failure&reason=unknown_client_instance"
            }
            exchange.responseHeaders.add("Location", "https://portal.example/native/result?$result")
            exchange.sendResponseHeaders(302, -1)
            exchange.close()
        }
    }
}
