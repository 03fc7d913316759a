package net.evvotec.sip

import com.sun.net.httpserver.HttpExchange
import org.json.JSONArray
import org.json.JSONObject

/**
 * Stand-in for the settings parts of the voice API that the profile screens change, on the sign-in stand-in's
 * server: the device's silent mode (set with POST, cleared with DELETE, read with GET) and the user's caller ID
 * (read with GET, changed with PUT) with the phone numbers the user may show as caller ID. It replaces the
 * account stand-in's plain answers on those two paths by ones that keep what the app last sent.
 */
class SettingsApiStandIn(private val signIn: SignInStandIn) {
    /** The silent mode settings the app last sent, or null while silent mode is off. */
    @Volatile
    var silentMode: JSONObject? = null
        private set

    private val extension get() = "1001"
    private val displayName get() = signIn.userName.orEmpty().substringBefore('@')
    private val numbers get() = listOf(
        Triple("personal", displayName, extension),
        Triple("huntGroup", "Sales", "+15550100"),
        Triple("anonymous", "Anonymous", "anonymous"),
    )

    /** The phone number the user shows as caller ID, the personal extension until the app changes it. */
    @Volatile
    var callerId: String? = null
        private set

    init {
        signIn.server.removeContext(SILENT_MODE)
        signIn.server.createContext(SILENT_MODE) { exchange ->
            when (exchange.requestMethod) {
                "GET" -> silentMode?.let { signIn.send(exchange, 200, it.toString()) } ?: signIn.send(exchange, 404, "{}")
                else -> {
                    val body = exchange.requestBody.readBytes().decodeToString()
                    signIn.authorized(exchange)
                    if (exchange.responseCode == 204) silentMode = if (exchange.requestMethod == "DELETE") null else JSONObject(body)
                }
            }
        }
        signIn.server.removeContext(CALLER_ID)
        signIn.server.createContext(CALLER_ID) { exchange ->
            if (exchange.requestMethod == "PUT") {
                val number = JSONObject(exchange.requestBody.readBytes().decodeToString()).getString("phoneNumber")
                if (numbers.none { it.third == number }) return@createContext signIn.send(exchange, 400, "{}")
                signIn.authorized(exchange)
                if (exchange.responseCode == 204) callerId = number
            } else {
                exchange.requestBody.readBytes()
                signIn.send(exchange, 200, record(numbers.first { it.third == (callerId ?: extension) }).toString())
            }
        }
        signIn.server.createContext("/voice/v2/users/_me/phone-numbers") { exchange ->
            exchange.requestBody.readBytes()
            signIn.send(exchange, 200, JSONObject().put("records", JSONArray(numbers.map(::record))).toString())
        }
    }

    private fun record(number: Triple<String, String, String>) =
        JSONObject().put("type", number.first).put("name", number.second).put("phoneNumber", number.third)

    private companion object {
        const val SILENT_MODE = "/voice/v2/devices/_me/silent-mode"
        const val CALLER_ID = "/voice/v2/users/_me/properties/caller-id"
    }
}
