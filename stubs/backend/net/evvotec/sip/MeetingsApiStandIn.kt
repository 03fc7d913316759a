package net.evvotec.sip

import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import net.evvotec.anymeeting.extensions.data.clearTimeFields

/**
 * Stand-in for the meetings backend (the conference API and the calendar service), on the sign-in stand-in's
 * server (where the app's `ringscape.api.server` setting sends the meetings module's API calls too): it exchanges the app's STS token for a conference token, keeps the host's meetings in [meetings] and
 * answers calls that carry its token from them: the scheduled meetings that start in the asked range, a meeting's
 * details by its code, and the host's (empty) active meeting; the held meetings in [past] make the history, with
 * their attendees and notes; a new event scheduled through the calendar service joins the meetings, with the
 * attendees it invites. The host is
 * the signed-in user, with calendar integration licensed and no calendar connected.
 */
class MeetingsApiStandIn(private val signIn: SignInStandIn) {
    class Meeting(val code: String, val title: String, val start: Date, val end: Date,
                  val attendees: List<String> = emptyList(), val notes: String? = null)

    companion object {
        /**
         * Now; in the day's last two minutes it first waits for the next day, so that the Meetings tab, opened after,
         * still lists this day.
         */
        fun today(): Calendar {
            val midnight = Calendar.getInstance().apply {
                add(Calendar.DAY_OF_MONTH, 1)
                clearTimeFields()
            }
            val left = midnight.timeInMillis - System.currentTimeMillis()
            if (left < 120_000) Thread.sleep(left + 1000)
            return Calendar.getInstance()
        }

        /** Five minutes on, or now if that is tomorrow already: the Meetings tab lists the day's meetings. */
        fun soonToday(): Date {
            val now = today()
            val soon = (now.clone() as Calendar).apply { add(Calendar.MINUTE, 5) }
            return if (soon.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR)) soon.time else now.time
        }
    }

    val meetings = CopyOnWriteArrayList<Meeting>()
    val past = CopyOnWriteArrayList<Meeting>()

    /** Paths the app asked for, in order. */
    val requests = CopyOnWriteArrayList<String>()

    private val tokens = ConcurrentHashMap.newKeySet<String>()

    private val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US).apply {
        timeZone = TimeZone.getTimeZone("GMT")
    }

    /** Times as the calendar service takes them for new events. */
    private val eventFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.US)

    init {
        signIn.server.createContext("/ststoken") { exchange ->
            val request = signIn.form(exchange.requestBody.readBytes().decodeToString())
            if (request["grant_type"] == "AdStsPartner" && !request["sts_token"].isNullOrEmpty()) {
                val token = UUID.randomUUID().toString().also { tokens += it }
                signIn.send(exchange, 200, """{"access_token":"$token","expires_in":3600,"token_type":"Bearer"}""")
            } else {
                signIn.send(exchange, 400, """{"error":"invalid_grant"}""")
            }
        }
        signIn.server.createContext("/api/") { exchange -> answer(exchange) }
    }

    private fun answer(exchange: HttpExchange) {
        val body = exchange.requestBody.readBytes().decodeToString()
        val path = exchange.requestURI.path
        requests += "${exchange.requestMethod} $path"
        if (exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ") !in tokens) {
            return signIn.send(exchange, 401, "{}")
        }
        val query = signIn.form(exchange.requestURI.rawQuery)
        val user = signIn.userName ?: error("nobody has signed in")
        when {
            path == "/api/host" -> signIn.send(exchange, 200,
                """{"guid":"${user.hashCode()}","name":"${user.substringBefore('@')}","email":"$user",
                   "shortcutURL":"${user.substringBefore('@')}","sfuEnabled":false}""")
            path == "/api/v1/user/_me" -> signIn.send(exchange, 200, """{"accountIdentity":"account","userIdentity":"$user"}""")
            path == "/api/v1/features" -> signIn.send(exchange, 200, """{"features":[{"type":"CalendarIntegration","enabled":true}]}""")
            path == "/api/v1/connection" -> signIn.send(exchange, 200, "{}")
            path == "/api/v1/events" && exchange.requestMethod == "POST" -> {
                val event = JsonParser.parseString(body).asJsonObject
                val meeting = Meeting((100000000 + meetings.size).toString(), event["title"].asString,
                    eventFormat.parse(event["startTime"].asString), eventFormat.parse(event["endTime"].asString),
                    event["attendees"]?.asJsonArray?.map { it.asJsonObject["email"].asString } ?: emptyList())
                meetings += meeting
                signIn.send(exchange, 200, scheduled(meeting))
            }
            path == "/api/host/meetings/scheduled" -> {
                val after = dateFormat.parse(query.getValue("startsAfter"))
                val before = dateFormat.parse(query.getValue("startsBefore"))
                val found = meetings.filter { !it.start.before(after) && it.start.before(before) }
                signIn.send(exchange, 200, """{"code":0,"data":[${found.joinToString(",") { scheduled(it) }}]}""")
            }
            path == "/api/host/meetings/active" -> signIn.send(exchange, 200, """{"code":0,"data":null}""")
            path == "/api/v1/host/meetings/history" -> {
                val after = dateFormat.parse(query.getValue("startsAfter"))
                val before = dateFormat.parse(query.getValue("startsBefore"))
                signIn.send(exchange, 200, past.filter { !it.start.before(after) && it.start.before(before) }.joinToString(",", "[", "]") {
                    """{"accessCode":"${it.code}","title":"${it.title}","isHost":true,"participantsCount":${it.attendees.size},
                       "startTime":"${dateFormat.format(it.start)}","endTime":"${dateFormat.format(it.end)}","hasNotes":${it.notes != null}}"""
                })
            }
            path.startsWith("/api/v2/host/meetings/history/") && path.endsWith("/details") -> {
                val meeting = past.first { path == "/api/v2/host/meetings/history/${it.code}/details" }
                signIn.send(exchange, 200, """{"participants":[${meeting.attendees.joinToString(",") { attendee(it) }}],
                    "notes":${meeting.notes?.let { "\"$it\"" }},"notesStatus":"${if (meeting.notes != null) "Available" else "NotExist"}"}""")
            }
            path.startsWith("/api/meetings/") && path.endsWith("/detail") -> {
                // Codes are given with or without the dashes the app groups them with.
                val code = path.removePrefix("/api/meetings/").removeSuffix("/detail").replace("-", "")
                meetings.firstOrNull { it.code == code }
                    ?.let { signIn.send(exchange, 200, """{"code":0,"data":${details(it)}}""") }
                    ?: signIn.send(exchange, 404, """{"code":404,"message":"Meeting session not found"}""")
            }
            else -> signIn.send(exchange, 404, "{}")
        }
    }

    private fun scheduled(meeting: Meeting) =
        """{"externalEventId":"${meeting.code}","title":"${meeting.title}","conferenceProvider":"anymeeting",
           "startTime":"${dateFormat.format(meeting.start)}","endTime":"${dateFormat.format(meeting.end)}","isHost":true,
           "attendees":[${meeting.attendees.joinToString(",") { attendee(it) }}],
           "meetingProperties":{"accessCode":"${meeting.code}","type":"Meeting","sessionStatus":"NotStarted"}}"""

    private fun attendee(email: String) = """{"email":"$email","name":"${email.substringBefore('@')}","displayName":"${email.substringBefore('@')}"}"""

    private fun details(meeting: Meeting) =
        """{"meetingCode":"${meeting.code}","sessionID":1,"title":"${meeting.title}",
           "startTime":"${dateFormat.format(meeting.start)}","endTime":"${dateFormat.format(meeting.end)}",
           "attendeeInvited":0,"meetingType":1,"requiresPassword":false,"sessionStatusID":1,"maxUser":25,
           "maxDuration":240,"resellerId":0,"locked":false,"allowJoinRequests":false,"meetingStarted":false,
           "launchApp":false,"useRedesign":true,"sfuEnabled":false}"""
}
