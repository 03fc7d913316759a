/*
 * Mirrors Janus socket activity and media statistics as FireFlow messages sent back over the same
 * socket connection. bindScope starts the pipelines: a configuration watcher that fills the shared
 * FireFlowMapper and FireFlowStatsMapper objects, three event streams (socket state, incoming
 * Janus messages, outgoing Janus requests) merged into one path, and a throttled stats stream.
 * Every message ends in sendMessage, which ignores nulls. updatePeers must run before bindScope,
 * because bindScope reads the lateinit sessionStarted and mediaStats flows that only updatePeers
 * assigns. Event builders read FireFlowMapper when each message is built, so they use whatever
 * session and source names the watcher last wrote.
 */
package net.evvotec.anymeeting.janus.features.analytics

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.encodeToJsonElement
import kotlinx.serialization.serializer
import net.evvotec.anymeeting.janus.data.datasource.network.JsonParser
import net.evvotec.anymeeting.janus.data.datasource.network.socket.JanusAllEventsFilter
import net.evvotec.anymeeting.janus.data.datasource.network.socket.SocketConnection
import net.evvotec.anymeeting.janus.data.datasource.webrtc.IRtcPeerFactory
import net.evvotec.anymeeting.janus.data.model.analytics.MediaStats
import net.evvotec.anymeeting.janus.data.model.analytics.MediaStatsAudioIn
import net.evvotec.anymeeting.janus.data.model.analytics.MediaStatsItem
import net.evvotec.anymeeting.janus.data.model.connection.ConnectionState
import net.evvotec.anymeeting.janus.data.model.errors.SocketException
import net.evvotec.anymeeting.janus.data.model.fireflow.FireFlowCreateStatsEvent
import net.evvotec.anymeeting.janus.data.model.fireflow.FireFlowEvent
import net.evvotec.anymeeting.janus.data.model.fireflow.FireFlowJanusEvent
import net.evvotec.anymeeting.janus.data.model.fireflow.FireFlowMessage
import net.evvotec.anymeeting.janus.data.model.fireflow.FireFlowNote
import net.evvotec.anymeeting.janus.data.model.fireflow.FireFlowStatsEvent
import net.evvotec.anymeeting.janus.data.model.fireflow.FireFlowStatsExtra
import net.evvotec.anymeeting.janus.data.model.janus.JanusSocketRequest
import net.evvotec.anymeeting.janus.data.model.janus.event.JanusEvent
import net.evvotec.anymeeting.janus.data.model.mapper.FireFlowMapper
import net.evvotec.anymeeting.janus.data.model.mapper.FireFlowStatsMapper
import net.evvotec.anymeeting.janus.data.model.node.event.NodeEventInitialPayload
import net.evvotec.anymeeting.janus.data.model.settings.NodeConnectionInfo
import net.evvotec.anymeeting.janus.features.IManager
import net.evvotec.anymeeting.janus.features.media.IMediaManager
import net.evvotec.anymeeting.janus.util.collectIn
import net.evvotec.anymeeting.janus.util.logErrors
import net.evvotec.anymeeting.janus.util.onChange
import net.evvotec.anymeeting.janus.util.throttle
import net.evvotec.logger.LoggerFactory

class FireFlowManager(
    private val socketConnection: SocketConnection,
    private val rtcPeerFactory: IRtcPeerFactory
) : IFireFlowManager {

    /**
     * Used only by sendMessage, to log failures of the send flows.
     */
    private val logger = LoggerFactory.createLogger(
        source = FireFlowManager::class.java.simpleName,
        category = "FireFlow socket"
    )

    /**
     * Reads sessionStarted and mediaStats as soon as it is called, so calling it before
     * updatePeers throws UninitializedPropertyAccessException.
     */
    override fun bindScope(scope: CoroutineScope) {
        // Monitor socket configuration
        combine(
            socketConnection.janusConnectionInfo,
            socketConnection.nodeConnectionInfo,
            sessionStarted
        ) { janusConnectionInfo, nodeConnectionInfo, statsEnabled ->
            updateFireFlowConfiguration(janusConnectionInfo, nodeConnectionInfo, statsEnabled)
        }.onCompletion {
            // onCompletion also runs when scope is cancelled; an empty session makes reportEvent
            // and the incoming-event stream drop everything, since both skip work while session is
            // empty.
            FireFlowMapper.session = ""
        }.launchIn(scope)
        // Send Janus socket events
        val socketState = socketConnection.janusState.mapNotNull { state ->
            val event = when (state) {
                // Only these five states produce a message; any other state returns null from
                // mapNotNull and is dropped.
                ConnectionState.STARTED -> "connected"
                ConnectionState.STARTING -> "connecting"
                ConnectionState.RECONNECTING -> "reconnecting"
                ConnectionState.ERROR -> "error"
                ConnectionState.DISCONNECTED -> "disconnected"
                else -> return@mapNotNull null
            }
            // Unlike incoming events, state events are not gated on a session, so one that arrives
            // before configuration carries whatever server, instance and session the mapper held
            // then.
            FireFlowJanusEvent(
                text = event,
                related = null,
                extra = JsonObject(
                    mapOf(
                        "server" to JsonPrimitive(FireFlowMapper.server),
                        "instance" to JsonPrimitive(FireFlowMapper.instance)
                    )
                ).toString(),
                src = FireFlowMapper.attendantSource,
                env = FireFlowMapper.env,
                session = FireFlowMapper.session,
                dest = FireFlowMapper.janusSource,
                time = System.currentTimeMillis()
            )
        }
        // Send Janus incoming events
        val filter = JanusAllEventsFilter()
        // The flow builder defers the serializer lookup and the subscription until collection, so
        // a missing serializer fails the merged collector with SocketException rather than failing
        // bindScope itself.
        val incomingEvents = flow {
            val serializer = try {
                JsonParser.encoder.serializersModule.serializer<JsonObject>()
            } catch (e: Exception) {
                throw SocketException("serializer not found", e, 0)
            }
            emitAll(socketConnection.listenJanusEvent(serializer, filter))
        }.mapNotNull { rootObject ->
            val janus = with(FireFlowMapper) { rootObject.getString("janus") }
            // Messages are dropped until the configuration watcher has set a session, and any
            // message without a janus field is dropped as well.
            if (FireFlowMapper.session.isEmpty() || janus == null) {
                return@mapNotNull null
            }
            with(FireFlowMapper) {
                val pluginData = rootObject.getJsonObject("plugindata")
                val data = pluginData?.getJsonObject("data")
                val itemResult = data?.getJsonObject("result")
                FireFlowJanusEvent(
                    text = when {
                        // Branches are tried in order and the first match wins, so data holding
                        // both an error key and a videoroom key yields error:<error value>.
                        data?.containsKey("error") == true ->
                            "error:${data.getString("error")}"
                        itemResult?.containsKey("event") == true ->
                            "event:${itemResult.getString("event")}"
                        data?.containsKey("anymeeting") == true ->
                            "event:${data.getString("anymeeting")}"
                        data?.containsKey("videoroom") == true ->
                            "event:${data.getString("videoroom")}"
                        data?.containsKey("sip") == true ->
                            "event:${data.getString("sip")}"
                        // Media notifications get the media:<type>:<receiving> form only when a
                        // type key is present; otherwise the else branch falls back to the bare
                        // janus value.
                        janus == "media" && rootObject.containsKey("type") ->
                            "media:${rootObject.getString("type")}:${rootObject.getString("receiving")}"
                        else -> janus
                    },
                    related = rootObject.getString("transaction"),
                    extra = rootObject.toString(),
                    src = FireFlowMapper.attendantSource,
                    env = FireFlowMapper.env,
                    session = FireFlowMapper.session,
                    dest = FireFlowMapper.janusSource,
                    time = System.currentTimeMillis()
                )
            }
        }
        // Send Janus outgoing events
        val outgoingEvents = socketConnection.outgoingRequests.mapNotNull { event ->
            if (event !is JanusSocketRequest<*>) return@mapNotNull null
            // Both this stream and the incoming stream put the transaction into related, so a
            // request and a reply carrying the same transaction share that value.
            val sessionId = event.header.transaction
            val messageType = event.messageType
            var itemNode = event.header.janus
            // messageType holds the request's JSON text here; if it does not parse, rootObject is
            // null and the text stays the plain header.janus value.
            val rootObject = runCatching {
                JsonParser.decoder.decodeFromString(
                    JsonObject.serializer(),
                    messageType
                )
            }.getOrNull()
            with(FireFlowMapper) {
                val body = rootObject?.getJsonObject("body")
                val request = body?.getString("request")
                if (itemNode == "message" && request != null) {
                    itemNode = when {
                        // Checked in order, so a configure body with both keyframe and bitrate is
                        // labelled keyframe; a body whose request is join becomes message:join.
                        request == "configure" && body?.containsKey("keyframe") == true -> "message:configure:keyframe"
                        request == "configure" && body?.containsKey("substream") == true -> "message:configure:simulcast"
                        request == "configure" && body?.containsKey("bitrate") == true -> "message:configure:bitrate"
                        else -> "message:$request"
                    }
                }
                FireFlowJanusEvent(
                    text = itemNode,
                    related = sessionId,
                    extra = messageType,
                    src = FireFlowMapper.janusSource,
                    env = FireFlowMapper.env,
                    session = FireFlowMapper.session,
                    dest = FireFlowMapper.attendantSource,
                    time = System.currentTimeMillis()
                )
            }
        }
        // merge interleaves the three streams in arrival order into one sendMessage path.
        merge(
            socketState,
            incomingEvents,
            outgoingEvents
        ).collectIn(scope) { message ->
            sendMessage(message)
        }
        // onChange sits upstream of onEach, so for a snapshot that passes both, the create events
        // for new streams are sent before that snapshot's stats.
        mediaStats.throttle(10_000)
            .onChange { old, new ->
                sendStatsCreatedEvents(old, new)
            }
            .onEach {
                sendStatsEvents(it)
            }.launchIn(scope)
    }

    /**
     * Returns without sending when text is null or no session is configured, because sendMessage
     * ignores the null it is handed.
     */
    override suspend fun reportEvent(text: String?) {
        sendMessage(
            if (FireFlowMapper.session.isEmpty() || text == null) {
                null
            } else {
                FireFlowEvent(
                    text = text,
                    items = listOf(FireFlowMapper.attendantSource),
                    env = FireFlowMapper.env,
                    session = FireFlowMapper.session,
                    time = System.currentTimeMillis()
                )
            }
        )
    }

    /**
     * Called from the combine in bindScope with arguments by position, so the first combined value
     * fills the parameter named nodeConnectionInfo and the second fills janusConnectionInfo.
     */
    private suspend fun updateFireFlowConfiguration(
        nodeConnectionInfo: NodeEventInitialPayload?,
        janusConnectionInfo: NodeConnectionInfo?,
        trackStats: Boolean
    ) {
        // instance is refreshed on every emission, even when the connection info is still
        // incomplete.
        FireFlowMapper.instance = rtcPeerFactory.sessionToken.orEmpty()
        if (janusConnectionInfo != null && nodeConnectionInfo != null) {
            // Sources are rewritten and a note sent only when the meeting code changes, so
            // repeated emissions for the same meeting send no duplicate FireFlowNote.
            if (janusConnectionInfo.meetingCode != FireFlowMapper.session) {
                FireFlowMapper.apply {
                    server = nodeConnectionInfo.phoneInfo.server
                    janusSource = "JS." + server.cutScheme()
                    nodeSource = "NS." + janusConnectionInfo.url.cutScheme()
                    attendantSource = "C." + janusConnectionInfo.attendantLoginInfo.attendantId
                    session = janusConnectionInfo.meetingCode
                }
                // Sent after session is assigned, so the note carries the new meeting code.
                sendMessage(
                    FireFlowNote(
                        env = FireFlowMapper.env,
                        items = listOf(FireFlowMapper.attendantSource, FireFlowMapper.nodeSource),
                        session = FireFlowMapper.session,
                        time = System.currentTimeMillis()
                    )
                )
            }
        }
        // getNodeUrl gives the ICE transport type name; the node field takes the SDP semantics.
        val nodeUrl = rtcPeerFactory.sdpSemantics
        val iceTransportPolicy = rtcPeerFactory.getNodeUrl()
        // When tracking is off or any input is missing, the stats mappers keep whatever was last
        // assigned; nothing here clears them.
        if (trackStats && nodeUrl != null && iceTransportPolicy != null && nodeConnectionInfo != null && janusConnectionInfo != null) {
            val currentAttendee = janusConnectionInfo.attendantLoginInfo
            // host is true only when attendantType equals host exactly.
            FireFlowStatsMapper.attendeeStats = FireFlowStatsExtra.StatsAttendee(
                name = currentAttendee.attendantName,
                email = currentAttendee.email,
                host = currentAttendee.attendantType == "host",
            )
            FireFlowStatsMapper.configStats = FireFlowStatsExtra.StatsConfig(
                sdpSemantics = nodeUrl,
                iceTransportPolicy = iceTransportPolicy,
                iceServers = nodeConnectionInfo.iceServers.map {
                    FireFlowStatsExtra.StatIceServers(
                        url = it.url,
                        username = it.username,
                        credential = it.credential
                    )
                }
            )
        }
    }

    private suspend fun sendStatsCreatedEvents(
        oldStats: MediaStats?,
        newStats: MediaStats
    ) {
        newStats.items
            .run {
                // Only items whose name is absent from the previous snapshot count as new: with
                // old names a and b and new names b and c, only c gets a create event; a null
                // oldStats makes every item new.
                if (oldStats == null) this
                else filter { newStat ->
                    oldStats.items.all { it.name != newStat.name }
                }
            }
            .filterIsInstance<MediaStatsItem>()
            .filter { it !is MediaStatsAudioIn }
            .map {
                val attendeeStats = FireFlowStatsMapper.attendeeStats
                val configStats = FireFlowStatsMapper.configStats
                // Items are skipped while attendeeStats or configStats is null, which holds until
                // updateFireFlowConfiguration has run with trackStats true and all inputs present.
                val statsExtras = if (attendeeStats != null && configStats != null) {
                    JsonParser.encoder.encodeToJsonElement(
                        FireFlowStatsExtra(
                            attendee = attendeeStats,
                            config = configStats,
                            id = it.name,
                            start = System.currentTimeMillis(),
                            url = "${FireFlowMapper.path}/${FireFlowMapper.session}"
                        )
                    )
                } else null
                // The create event's url is built from FireFlowMapper.path and the current
                // session, and start is the time this event was built.
                statsExtras?.let { element ->
                    FireFlowCreateStatsEvent(
                        text = "create:${FireFlowStatsMapper.getStatsType(it)}",
                        extra = element,
                        items = ArrayList(FireFlowStatsMapper.buildStatsKeys(it).filterNotNull()),
                        session = FireFlowMapper.session,
                        env = FireFlowMapper.env
                    )
                }
            }.filterNotNull().forEach { sendMessage(it) }
    }

    private suspend fun sendStatsEvents(
        mediaStats: MediaStats
    ) {
        // runCatching confines a failure while mapping one item to that item, which is left out
        // while the rest are still sent; a null from serializeStats also leaves the item out
        // through the labelled return.
        mediaStats.items.mapNotNull {
            runCatching {
                when {
                    // Only MediaStatsItem entries are reported, and audio-in items are excluded,
                    // matching sendStatsCreatedEvents.
                    it is MediaStatsItem &&
                            it !is MediaStatsAudioIn -> {
                        FireFlowStatsEvent(
                            text = "stats:${FireFlowStatsMapper.getStatsType(it)}",
                            items = FireFlowStatsMapper.buildStatsKeys(it).filterNotNull(),
                            extra = FireFlowStatsMapper.serializeStats(it) ?: return@mapNotNull null,
                            session = FireFlowMapper.session,
                            env = FireFlowMapper.env
                        )
                    }
                    else -> null
                }
            }.getOrNull()
        }.forEach { sendMessage(it) }
    }

    private suspend fun sendMessage(
        fireFlowMessage: FireFlowMessage?
    ) {
        if (fireFlowMessage != null) {
            // collect suspends until the send flow finishes, so a caller's messages go out one
            // after another; failures pass through logErrors with this manager's logger.
            socketConnection.sendRequestWithoutResponse(fireFlowMessage, true).logErrors(logger).collect()
        }
    }

    /**
     * Both flows are assigned only in updatePeers and read by bindScope.
     */
    private lateinit var sessionStarted: Flow<Boolean>
    private lateinit var mediaStats: Flow<MediaStats>

    override fun updatePeers(peers: List<IManager>) {
        // Takes the first matching peer; if peers holds no IMediaManager, casting the null result
        // to a non-null type throws, and the next line does the same when no
        // IMeetingAnalyticsManager is present.
        sessionStarted = (peers.firstOrNull { it is IMediaManager } as IMediaManager).streamEvents()
        mediaStats = (peers.firstOrNull { it is IMeetingAnalyticsManager } as IMeetingAnalyticsManager).getEventFlow()
    }
}
