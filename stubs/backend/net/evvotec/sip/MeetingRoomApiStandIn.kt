package net.evvotec.sip

import com.sun.net.httpserver.HttpExchange
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit

/**
 * Stand-in for the conference API's meeting-room calls, beside [MeetingsApiStandIn] on the same server, answered
 * from [meetings]'s meetings: a meeting's details by its code (which anyone may ask for without a token) and the
 * attendee login; for the signed-in host (calls with a bearer token) the host's profile (a host of in-app meetings),
 * the active meeting, a new meeting (started at once), starting a meeting, whether they host a meeting, the host login and
 * ending a meeting. A meeting has started once its host has started it here ([started]), until the host ends it. Its meetings' servers are at [mediaServer].
 */
class MeetingRoomApiStandIn(private val signIn: SignInStandIn, private val meetings: MeetingsApiStandIn,
                            private val mediaServer: String = "localhost:$MEDIA_PORT") {
    /** Codes of the meetings whose host has started them. */
    val started = CopyOnWriteArrayList<String>()

    /** Calls the app made, in order. */
    val requests = CopyOnWriteArrayList<String>()

    private val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US).apply {
        timeZone = TimeZone.getTimeZone("GMT")
    }

    init {
        signIn.server.createContext("/api/meetings/") { exchange -> answerRoom(exchange) }
        signIn.server.createContext("/api/host") { exchange -> answerHost(exchange) }
    }

    private fun isHost(exchange: HttpExchange) =
        exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")?.isNotBlank() == true

    private fun answerHost(exchange: HttpExchange) {
        val path = exchange.requestURI.path
        requests += "${exchange.requestMethod} $path"
        if (!isHost(exchange)) return signIn.send(exchange, 401, "{}")
        val user = signIn.userName ?: error("nobody has signed in")
        val post = exchange.requestMethod == "POST"
        when {
            path == "/api/host" -> signIn.send(exchange, 200,
                """{"guid":"${user.hashCode()}","name":"${user.substringBefore('@')}","email":"$user",
                   "shortcutURL":"${user.substringBefore('@')}","sfuEnabled":true}""")
            path == "/api/host/meetings/active" -> meetings.meetings.lastOrNull { it.code in started }
                ?.let { signIn.send(exchange, 200, """{"code":0,"data":${details(it)}}""") }
                ?: signIn.send(exchange, 404, """{"code":404,"message":"No active meeting"}""")
            path == "/api/host/meetings/scheduled" -> {
                val query = signIn.form(exchange.requestURI.rawQuery)
                val after = dateFormat.parse(query.getValue("startsAfter"))
                val before = dateFormat.parse(query.getValue("startsBefore"))
                val found = meetings.meetings.filter { !it.start.before(after) && it.start.before(before) }
                signIn.send(exchange, 200, """{"code":0,"data":[${found.joinToString(",") { scheduled(it) }}]}""")
            }
            path == "/api/host/meetings" && post -> {
                val now = Date()
                val meeting = MeetingsApiStandIn.Meeting((200000000 + meetings.meetings.size).toString(),
                    "${user.substringBefore('@')}'s meeting", now, Date(now.time + TimeUnit.HOURS.toMillis(1)))
                meetings.meetings += meeting
                // The host's new meeting is their active one: it has started.
                started += meeting.code
                signIn.send(exchange, 200, """{"code":0,"data":"${meeting.code}"}""")
            }
            path.startsWith("/api/host/meetings/") && post -> {
                val code = path.removePrefix("/api/host/meetings/").replace("-", "")
                if (meetings.meetings.none { it.code == code }) return signIn.send(exchange, 404, "{}")
                started += code
                signIn.send(exchange, 200, """{"code":0,"data":true}""")
            }
            else -> signIn.send(exchange, 404, "{}")
        }
    }

    private fun answerRoom(exchange: HttpExchange) {
        val path = exchange.requestURI.path
        requests += "${exchange.requestMethod} $path"
        // Codes are given with or without the dashes the app groups them with.
        val code = path.removePrefix("/api/meetings/").substringBefore('/').replace("-", "")
        val meeting = meetings.meetings.firstOrNull { it.code == code }
            ?: return signIn.send(exchange, 404, """{"code":404,"message":"Meeting session not found"}""")
        val form = signIn.form(exchange.requestBody.readBytes().decodeToString())
        when {
            path.endsWith("/detail") -> signIn.send(exchange, 200, """{"code":0,"data":${details(meeting)}}""")
            path.endsWith("/host") && isHost(exchange) -> signIn.send(exchange, 200, """{"code":0,"data":{"isHost":true}}""")
            // The host ends the meeting (its status set to 3): it is no longer running.
            '/' !in path.removePrefix("/api/meetings/") && isHost(exchange) && form["statusId"] == "3" -> {
                started -= meeting.code
                signIn.send(exchange, 200, "{}")
            }
            path.endsWith("/attendees/hostlogin") && isHost(exchange) || path.endsWith("/attendees/login") && code in started ->
                signIn.send(exchange, 200, """{"meetingCode":"${meeting.code}","attendantID":"${requests.size}",
                    "isPresenter":${path.endsWith("hostlogin")},"attendantName":"${form["name"] ?: signIn.userName}",
                    "attendantEmail":"${form["email"] ?: signIn.userName}","attendantType":"${if (path.endsWith("hostlogin")) "host" else "attendee"}","token":"room-${requests.size}",
                    "attendConnectionInfo":{"webRTCGatewayServer":"wss://$mediaServer/janus"},"isTrusted":true,"isExternal":false}""")
            else -> signIn.send(exchange, if (isHost(exchange)) 404 else 401, "{}")
        }
    }

    private companion object {
        /** The meetings' media (Node and Janus) server unless a test names one (a `MeetingServerStandIn`'s address): a port nobody listens on. */
        const val MEDIA_PORT = 9
    }

    private fun details(meeting: MeetingsApiStandIn.Meeting) =
        """{"meetingCode":"${meeting.code}","sessionID":1,"title":"${meeting.title}",
           "hostDisplayName":"${signIn.userName?.substringBefore('@')}","hostEmail":"${signIn.userName}",
           "startTime":"${dateFormat.format(meeting.start)}","endTime":"${dateFormat.format(meeting.end)}",
           "attendeeInvited":0,"meetingType":1,"requiresPassword":false,"sessionStatusID":${if (meeting.code in started) 2 else 1},
           "maxUser":25,"maxDuration":240,"resellerId":0,"locked":false,"allowJoinRequests":false,
           "meetingServerURI":"$mediaServer","meetingStarted":${meeting.code in started},"launchApp":false,"useRedesign":true,"sfuEnabled":true}"""

    private fun scheduled(meeting: MeetingsApiStandIn.Meeting) =
        """{"externalEventId":"${meeting.code}","title":"${meeting.title}","conferenceProvider":"anymeeting",
           "startTime":"${dateFormat.format(meeting.start)}","endTime":"${dateFormat.format(meeting.end)}","isHost":true,
           "meetingProperties":{"accessCode":"${meeting.code}","type":"Meeting",
           "sessionStatus":"${if (meeting.code in started) "Started" else "NotStarted"}"}}"""
}
