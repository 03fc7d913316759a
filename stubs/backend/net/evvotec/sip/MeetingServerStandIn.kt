package net.evvotec.sip

import am.webrtc.MediaConstraints
import am.webrtc.PeerConnection
import am.webrtc.PeerConnectionFactory
import am.webrtc.SdpObserver
import am.webrtc.SessionDescription
import java.lang.reflect.Proxy
import java.security.KeyFactory
import java.security.KeyStore
import java.security.spec.PKCS8EncodedKeySpec
import java.util.Base64
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicLong
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.json.JSONArray
import org.json.JSONObject

/**
 * Stand-in for a meeting's servers at the address its details name ([address]): the Node server (socket.io over
 * Engine.IO 4 long-polling) and the Janus gateway (websocket) on one local server, over TLS (the app calls a meeting's
 * servers over https and wss only) with the chat server's test certificate for localhost, which the JVM trusts. Each
 * Engine.IO session has an id of its own and gets the answers to its own packets; what the server says unasked (chat,
 * knocks, the audio bridge's completion) goes to the session whose socket is connected.
 * Attendees come in with `authenticate` ([attendees]) and are announced with `add-attendee`; the meeting runs once its
 * host is in, and each client event is kept ([events]). The `initial-payload` request is answered with this server as
 * the Janus gateway, which creates sessions and handles with new ids ([handles]) and acknowledges every other request; its SIP plugin
 * registers the user on `register` and accepts a `call` with an answer to its offer from a WebRTC peer of its own,
 * upon which the audio bridge is complete and the meeting's [securitySettings] can be retrieved; its video room publishes
 * the feeds the app configures with an offer ([publishers]), answered by the same peer, until their handle is detached. A test's other
 * attendees [say] things in the chat and [knock] to join, and the host lets in or turns away those [knocking];
 * the host's lock and recording toggles come back to the attendees as the meeting's new state.
 */
class MeetingServerStandIn {
    private val server = MockWebServer()

    /** The server's address, as a meeting's details name it (`meetingServerURI`). */
    val address: String get() = "localhost:${server.port}"

    /** Login payloads of the attendees who came in. */
    val attendees = CopyOnWriteArrayList<JSONObject>()

    /** Client events the attendees sent: their action and data. */
    val events = CopyOnWriteArrayList<Pair<String, Any?>>()

    /** Janus handles the app attached: their attach requests. */
    val handles = CopyOnWriteArrayList<JSONObject>()

    /** The video room's feeds being published, by their Janus handle: each publisher's last configure request. */
    val publishers = ConcurrentHashMap<Any, JSONObject>()

    /** The meeting's security settings, as the server answers them; unset ones keep the server's defaults. */
    val securitySettings = JSONObject()

    /** The meeting's options that its initial payload adds (its features, raise hand), as the test sets them. */
    val options = JSONObject()

    /** Whether the meeting is locked: an attendee other than the host who comes in waits in its lobby. */
    var locked = false

    /** Emails of the attendees asking to join ([knock]) whom the host has not let in or turned away yet. */
    val knocking = CopyOnWriteArrayList<String>()

    /** Each Engine.IO session's packets waiting for its polls, by session id. */
    private val sessions = ConcurrentHashMap<String, LinkedBlockingQueue<String>>()

    /** The session whose socket is connected: what the server says unasked goes there. */
    @Volatile private var open: LinkedBlockingQueue<String>? = null
    private var meetingCode: String? = null
    private var recording = false
    private val ids = AtomicLong(1000)

    init {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = when {
                request.path!!.startsWith("/socket.io/") && request.requestUrl!!.queryParameter("sid") == null -> {
                    // A new session, with an id of its own.
                    val sid = "node${ids.incrementAndGet()}"
                    sessions[sid] = LinkedBlockingQueue()
                    MockResponse().setBody("""0{"sid":"$sid","upgrades":[],"pingInterval":600000,"pingTimeout":600000}""")
                }
                request.path!!.startsWith("/socket.io/") && request.method == "POST" -> {
                    val session = sessions.getValue(request.requestUrl!!.queryParameter("sid")!!)
                    request.body.readUtf8().split('\u001e').forEach { receive(it, session) }
                    MockResponse().setBody("ok")
                }
                request.path!!.startsWith("/socket.io/") -> {
                    // A long poll of the session: whatever is waiting for it, or a no-op after a while.
                    val outgoing = sessions.getValue(request.requestUrl!!.queryParameter("sid")!!)
                    val first = outgoing.poll(1, TimeUnit.SECONDS) ?: "6"
                    MockResponse().setBody((listOf(first) + generateSequence { outgoing.poll() }).joinToString("\u001e"))
                }
                else -> MockResponse().withWebSocketUpgrade(janus)
            }
        }
        val pem = javaClass.getResource("/prosody/localhost.key")!!.readText().lines().filterNot { it.startsWith("-----") }
        val key = KeyFactory.getInstance("RSA").generatePrivate(PKCS8EncodedKeySpec(Base64.getDecoder().decode(pem.joinToString(""))))
        val keys = KeyStore.getInstance("PKCS12").apply { load(null); setKeyEntry("localhost", key, PASSWORD, arrayOf(ChatServer.certificate)) }
        val tls = SSLContext.getInstance("TLS")
        tls.init(KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm()).apply { init(keys, PASSWORD) }.keyManagers, null, null)
        server.useHttps(tls.socketFactory, false)
        server.start()
    }

    /** Takes one Engine.IO packet from the app's [session]; the answers to it go back to that session. */
    private fun receive(packet: String, session: LinkedBlockingQueue<String>) {
        when {
            packet == "40" -> {
                session += """40{"sid":"attendee"}"""
                open = session
            }
            // The socket disconnects, or its session closes.
            packet == "41" || packet == "1" -> if (open === session) open = null
            packet.startsWith("42") -> {
                val ack = packet.substring(2).substringBefore('[')
                val args = JSONArray(packet.substring(2 + ack.length))
                when (args.getString(0)) {
                    "authenticate" -> {
                        meetingCode = args.getString(1)
                        val login = args.getJSONObject(2)
                        attendees += login
                        if (locked && login.getString("attendeeType") != "host") {
                            send("""{"message":"lock-host-info","data":{"hostDisplayName":"Host","allowJoinRequests":true}}""", session)
                            return
                        }
                        val state = if (attendees.any { it.getString("attendeeType") == "host" }) "running" else "initializing"
                        send("""{"message":"meeting-state","data":"$state"}""", session)
                        // The attendee who came in, as the app reads attendees.
                        val attendant = JSONObject().put("attendantId", login.get("attendantId").toString())
                            .put("attendeeType", login.getString("attendeeType")).put("screenName", login.getString("screenName"))
                            .put("connectivity", JSONObject()).put("devicePermissions", JSONObject().put("audioAllowed", true).put("videoAllowed", true))
                        send("""{"message":"add-attendee","data":$attendant}""", session)
                    }
                    "client-event" -> {
                        events += args.getString(1) to args.opt(2)
                        if (args.getString(1) == "initial-payload" && ack.isNotEmpty()) {
                            val payload = JSONObject("""{"phoneInfo":{"sipURI":"sip:$meetingCode@localhost","server":"wss://$address/janus",
                                "conferenceUUID":1,"phoneConferenceUserID":${ids.incrementAndGet()}}}""")
                            options.keys().forEach { payload.put(it, options.get(it)) }
                            session += "43$ack[$payload]"
                        }
                        if (args.getString(1) == "chat-message") {
                            // The message goes out to the attendees from its sender (a copy: the event is kept as sent).
                            val sender = attendees.last()
                            chat(sender.get("attendantId"), sender.getString("screenName"), JSONObject(args.getJSONObject(2).toString()))
                        }
                        if (args.getString(1) in listOf("join-request-accepted", "join-request-declined") && ack.isNotEmpty()) {
                            // The host let in or turned away someone who was asking to join.
                            session += """43$ack[{"result":${knocking.remove(args.getJSONObject(2).getString("emailAddress"))}}]"""
                        }
                        // The host locks the meeting or starts and stops its recording; every attendee hears of it.
                        if (args.getString(1) == "set-meeting-locked") send("""{"message":"meeting-locked-updated","data":${args.getJSONObject(2)}}""")
                        if (args.getString(1) == "toggle-recording") {
                            recording = !recording
                            send("""{"message":"recording-status","data":{"isRecording":$recording,"hasRecording":true}}""")
                        }
                        if (args.getString(1) == "retrieve-meeting-security-settings" && ack.isNotEmpty()) {
                            session += "43$ack[$securitySettings]"
                        }
                    }
                }
            }
        }
    }

    /** Another attendee, [name], says [text] in the meeting chat. */
    fun say(name: String, text: String) = chat(ids.incrementAndGet(), name, JSONObject().put("message", text))

    /** Passes [message] to the attendees as said by attendee [id], [name], with the time it is passed on. */
    private fun chat(id: Any, name: String, message: JSONObject) =
        send("""{"message":"chat-message","data":${message.put("id", id).put("name", name).put("time", System.currentTimeMillis())}}""")

    /** [name] with [email] asks to join the meeting; the host hears of it. */
    fun knock(name: String, email: String) {
        knocking += email
        val request = JSONObject().put("id", ids.incrementAndGet().toString()).put("emailAddress", email).put("attendeeName", name)
        send("""{"message":"join-request","data":$request}""")
    }

    /** Sends [event] to [session], by default the one connected (with none connected, nobody hears it). */
    private fun send(event: String, session: LinkedBlockingQueue<String>? = open) {
        session?.add("""42["client-event",$event]""")
    }

    private val janus = object : WebSocketListener() {
        override fun onMessage(webSocket: WebSocket, text: String) {
            val request = JSONObject(text)
            val answer = JSONObject().put("transaction", request.optString("transaction"))
                .put("session_id", request.opt("session_id"))
            if (request.getString("janus") == "attach") handles += request
            // A detached publisher's feed leaves the video room (a detach naming no handle leaves none).
            if (request.getString("janus") == "detach") request.opt("handle_id")?.let(publishers::remove)
            val body = request.optJSONObject("body")
            when {
                request.getString("janus") in listOf("create", "attach") -> answer.put("janus", "success").put("data", JSONObject().put("id", ids.incrementAndGet()))
                // The meeting's video room is there while the meeting runs.
                body?.optString("request") == "exists" -> answer.put("janus", "success").put("plugindata", JSONObject()
                    .put("plugin", "janus.plugin.videoroom").put("data", JSONObject().put("videoroom", "success").put("exists", true)))
                else -> answer.put("janus", "ack")
            }
            webSocket.send(answer.toString())
            // A publisher (re)configures its feed with an offer: the feed is published, and this server's peer answers.
            if (body?.optString("request") in listOf("configure", "joinandconfigure") && request.has("jsep")) {
                publishers[request.get("handle_id")] = body!!
                val jsep = JSONObject().put("type", "answer").put("sdp", answerTo(request.getJSONObject("jsep").getString("sdp")))
                webSocket.send(answer.put("janus", "event").put("sender", request.opt("handle_id")).put("jsep", jsep).put("plugindata", JSONObject()
                    .put("plugin", "janus.plugin.videoroom").put("data", JSONObject().put("videoroom", if (body.getString("request") == "configure") "event" else "joined"))).toString())
                return
            }
            // The SIP plugin's events: the user registered, or the call accepted with the far end's answer to its offer.
            val event = when (body?.optString("request")) {
                "register" -> "registered"
                "call" -> "accepted"
                else -> return
            }
            val jsep = request.optJSONObject("jsep")?.let { JSONObject().put("type", "answer").put("sdp", answerTo(it.getString("sdp"))) }
            webSocket.send(answer.put("janus", "event").put("sender", request.opt("handle_id")).put("jsep", jsep).put("plugindata", JSONObject()
                .put("plugin", "janus.plugin.sip").put("data", JSONObject().put("sip", "event").put("result", JSONObject().put("event", event)))).toString())
            // The meeting's server hears the attendee's audio through its conference bridge.
            if (event == "accepted") send("""{"message":"fs-connection-complete"}""")
        }
    }

    /** The answer to [offer] from a WebRTC peer of this server's, the far end of the call. */
    private fun answerTo(offer: String): String {
        val answer = LinkedBlockingQueue<String>()
        val observer = object : SdpObserver {
            override fun onCreateSuccess(description: SessionDescription) { answer += description.description }
            override fun onSetSuccess() = Unit
            override fun onCreateFailure(error: String) = Unit
            override fun onSetFailure(error: String) = Unit
        }
        // Its events are not needed: the answer is all the call takes.
        val events = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(PeerConnection.Observer::class.java)) { _, _, _ -> null }
        val peer = PeerConnectionFactory.builder().createPeerConnectionFactory()
            .createPeerConnection(PeerConnection.RTCConfiguration(emptyList()), events as PeerConnection.Observer)
        peer.setRemoteDescription(observer, SessionDescription(SessionDescription.Type.OFFER, offer))
        peer.createAnswer(observer, MediaConstraints())
        return answer.take()
    }

    private companion object {
        val PASSWORD = "changeit".toCharArray()
    }
}
