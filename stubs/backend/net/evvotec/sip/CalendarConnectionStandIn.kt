package net.evvotec.sip

import com.google.gson.JsonParser
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import net.evvotec.anymeeting.EnvConfig
import okhttp3.HttpUrl.Companion.toHttpUrl

/**
 * Stand-in for the calendar service's connection (`/api/v1/connection`), beside [MeetingsApiStandIn] on the same
 * server: it answers which calendar the signed-in user has connected ([provider], none until one is connected),
 * hands out the page where a calendar is connected, and connects the calendar that [authorize] granted once the app
 * confirms the grant's state and code.
 */
class CalendarConnectionStandIn(private val signIn: SignInStandIn) {
    @Volatile
    var provider: String? = null

    /** The calendars granted, by the code the grant sent back to the app. */
    private val grants = ConcurrentHashMap<String, String>()
    private val states = ConcurrentHashMap.newKeySet<String>()

    init {
        signIn.server.createContext("/api/v1/connection") { exchange ->
            val connected = provider
            val path = exchange.requestURI.path
            if (exchange.requestMethod == "GET" && path == "/api/v1/connection/url") {
                val state = UUID.randomUUID().toString().also { states += it }
                signIn.send(exchange, 200, """{"connectionUrl":"${signIn.url}/calendar/authorize?state=$state"}""")
            } else if (exchange.requestMethod == "POST" && path == "/api/v1/connection") {
                val grant = JsonParser.parseString(exchange.requestBody.readBytes().decodeToString()).asJsonObject
                val granted = grant["code"]?.asString?.let { grants.remove(it) }
                if (states.remove(grant["state"]?.asString) && granted != null) {
                    provider = granted
                    signIn.send(exchange, 200, "{}")
                } else signIn.send(exchange, 400, "{}")
            } else if (exchange.requestMethod != "GET" || path != "/api/v1/connection") {
                signIn.send(exchange, 404, "{}")
            } else if (connected == null) {
                signIn.send(exchange, 200, "{}")
            } else {
                signIn.send(exchange, 200,
                    """{"calendarEmail":"${signIn.userName}","calendarProvider":"$connected","externalAccountSyncStatus":"Synced"}""")
            }
        }
    }

    /**
     * The connection page: the user grants [calendar] at the [connectionUrl] the app opened, and the page sends the
     * browser back to the app's confirmation link, which this returns.
     */
    fun authorize(connectionUrl: String, calendar: String): String {
        val code = UUID.randomUUID().toString().also { grants[it] = calendar }
        return "${EnvConfig.baseUrl}/m/calendar_connect?state=${connectionUrl.toHttpUrl().queryParameter("state")}&code=$code"
    }
}
