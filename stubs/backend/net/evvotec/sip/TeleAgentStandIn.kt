package net.evvotec.sip

import com.sun.net.httpserver.HttpExchange
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

/**
 * Stand-in for the contact centre on the sign-in stand-in's server: the check that the user's company has a
 * contact centre (and on which point of presence), and the agent desk's sessions, which an agent opens with a
 * token and the device's id, polls for its status, keeps alive and closes; its answers are XML, as the desk's.
 */
class TeleAgentStandIn(private val signIn: SignInStandIn) {
    /** The open agent sessions: session id to the device that opened it. */
    val sessions = ConcurrentHashMap<String, String>()

    init {
        signIn.server.removeContext(CONTACT_CENTER)
        signIn.server.createContext(CONTACT_CENTER) { exchange ->
            exchange.requestBody.readBytes()
            signIn.send(exchange, 200, """{"popID":"7","hasContactCenter":true,"clientID":"client-1"}""")
        }
        desk("OpenSessionForIMUser") { form ->
            val device = form["deviceId"].orEmpty()
            if (device.isEmpty() || form["stsToken"].isNullOrEmpty()) return@desk """<openSessionResponse TrnCode="Failure"/>"""
            val session = UUID.randomUUID().toString().also { sessions[it] = device }
            """<openSessionResponse TrnCode="Success"><NameValuePair Name="sessionId" Value="$session"/></openSessionResponse>"""
        }
        desk("GetCurrentInCallStatusAndAvailability") { form ->
            """<StatusAvailabilityInfo CallTransferStatus="${if (sessions.containsKey(form["sessionId"].orEmpty())) "Available" else ""}"/>"""
        }
        desk("KeepAlive") { form -> errorCode(sessions.containsKey(form["sessionId"].orEmpty())) }
        desk("CloseSession") { form -> errorCode(sessions.remove(form["sessionId"].orEmpty()) != null) }
    }

    private fun errorCode(known: Boolean) = "<CommonResponse><ErrorCode>${if (known) "Success" else "SessionHasExpired"}</ErrorCode></CommonResponse>"

    private fun desk(method: String, answer: (Map<String, String>) -> String) =
        signIn.server.createContext("/cca.ws/default.asmx/$method") { exchange: HttpExchange ->
            val body = answer(signIn.form(exchange.requestBody.readBytes().decodeToString())).toByteArray()
            exchange.responseHeaders.add("Content-Type", "text/xml")
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }

    private companion object {
        const val CONTACT_CENTER = "/PublicAPI/ContactCenter/UniteClient/api/v2/client"
    }
}
