package net.evvotec.sip

/**
 * Stand-in for the calendar service's connection (`/api/v1/connection`), beside [MeetingsApiStandIn] on the same
 * server: it answers which calendar the signed-in user has connected ([provider], none until the test connects one).
 */
class CalendarConnectionStandIn(private val signIn: SignInStandIn) {
    @Volatile
    var provider: String? = null

    init {
        signIn.server.createContext("/api/v1/connection") { exchange ->
            val connected = provider
            if (exchange.requestMethod != "GET" || exchange.requestURI.path != "/api/v1/connection") {
                signIn.send(exchange, 404, "{}")
            } else if (connected == null) {
                signIn.send(exchange, 200, "{}")
            } else {
                signIn.send(exchange, 200,
                    """{"calendarEmail":"${signIn.userName}","calendarProvider":"$connected","externalAccountSyncStatus":"Synced"}""")
            }
        }
    }
}
