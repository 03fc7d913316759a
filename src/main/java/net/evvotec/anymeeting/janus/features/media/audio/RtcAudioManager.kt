/*
 * Runs the SIP audio leg of a meeting. When the media manager's stream events report true, it
 * builds a PeerConnectionSip and puts it in sipConnection, which disconnects the previous
 * connection and starts the new one; false clears it to null. micMute comes from setAudioMuted and
 * hold comes from the video mute state, and the two are OR-ed into audioMute, which is handed to
 * the connection. audioMuted is set by setMicrophoneEnabled and by matching audio-updated events,
 * and observeAudio exposes it. updatePeers must run before bindScope, because bindScope reads the
 * lateinit fields that updatePeers fills.
 */
package net.evvotec.anymeeting.janus.features.media.audio

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.serialization.serializer
import net.evvotec.anymeeting.janus.data.datasource.network.JsonParser
import net.evvotec.anymeeting.janus.data.datasource.network.socket.NodeMessageFilter
import net.evvotec.anymeeting.janus.data.datasource.network.socket.SocketConnection
import net.evvotec.anymeeting.janus.data.model.attendee.AudioUpdated
import net.evvotec.anymeeting.janus.data.model.connection.ConnectionState
import net.evvotec.anymeeting.janus.data.model.errors.SocketException
import net.evvotec.anymeeting.janus.data.model.node.message.attendee.RequestMicMute
import net.evvotec.anymeeting.janus.data.model.peer.AudioStatus
import net.evvotec.anymeeting.janus.data.model.peer.RtcPeerState
import net.evvotec.anymeeting.janus.features.IManager
import net.evvotec.anymeeting.janus.features.media.IMediaManager
import net.evvotec.anymeeting.janus.features.media.peer.RtcConnectionFactory
import net.evvotec.anymeeting.janus.features.media.peer.connection.ConfigurationSipConnection
import net.evvotec.anymeeting.janus.features.media.peer.connection.PeerConnectionSip
import net.evvotec.anymeeting.janus.features.media.peer.connection.SipCommand
import net.evvotec.anymeeting.janus.features.media.video.IVideoOutManager
import net.evvotec.anymeeting.janus.features.media.video.config.IVideoPublisherConfigManager
import net.evvotec.anymeeting.janus.data.model.node.event.SendVideoToFs
import net.evvotec.anymeeting.janus.features.settings.ISettingsManager
import net.evvotec.anymeeting.janus.util.collectIn
import net.evvotec.anymeeting.janus.util.emitTo
import net.evvotec.anymeeting.janus.util.emitToMapped
import net.evvotec.anymeeting.janus.util.onChange
import net.evvotec.anymeeting.janus.util.resetOnCompletionWithValue
import net.evvotec.anymeeting.janus.util.resetToCurrentOnCompletion

class RtcAudioManager(
    private val socketConnection: SocketConnection,
    private val connectionFactory: RtcConnectionFactory
) : IAudioManager {
    /**
     * Set by updatePeers; reading any of these lateinit fields before that call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var sessionStarted: Flow<Boolean>
    private lateinit var settingsManager: ISettingsManager
    private lateinit var mediaManager: IMediaManager
    private lateinit var videoConfig: Flow<*>
    private lateinit var videoRoomId: Flow<*>
    private lateinit var sendVideoToFs: Flow<SendVideoToFs?>
    /**
     * Holds the current SIP connection, or null when no session is running; the onChange collector
     * in bindScope handles every change.
     */
    private val sipConnection = MutableStateFlow<PeerConnectionSip?>(null)
    private val micMute = MutableStateFlow(false)
    private val hold = MutableStateFlow(false)
    /**
     * Emits a one-element list, which holds null while there is no connection.
     */
    private val peerConnections = sipConnection.map { listOf(it) }
    /**
     * flatMapLatest drops the old connection's state stream on each swap, so DISPOSED is reported
     * as soon as the connection becomes null.
     */
    private val sipState = sipConnection.flatMapLatest {
        it?.connectionState ?: flowOf(RtcPeerState.DISPOSED)
    }
    /**
     * True when the microphone is muted or the call is on hold; for example, micMute false and
     * hold true gives true.
     */
    private val audioMute =
        micMute.combine(hold) { isMicMuted, isOnHold -> isMicMuted || isOnHold }
    /**
     * Starts as true, so observers see muted audio until setMicrophoneEnabled or an audio-updated
     * event changes it.
     */
    private val audioMuted = MutableStateFlow(true)
    private val muteEvents = MutableSharedFlow<Unit>()

    override fun bindScope(scope: CoroutineScope) {
        val audioUpdatedFilter = NodeMessageFilter("audio-updated")
        flow<AudioUpdated> {
            // A missing serializer is rethrown as SocketException with code 0 inside the flow, so
            // the error surfaces when the flow is collected rather than when it is built.
            val serializer = try {
                JsonParser.decoder.serializersModule.serializer<AudioUpdated>()
            } catch (e: Exception) {
                throw SocketException("serializer not found", e, 0)
            }
            emitAll(socketConnection.listenNodeEvent(serializer, audioUpdatedFilter))
        }.collectIn(scope) {
            val myId =
                socketConnection.getAttendantLoginInfo()?.attendantId
            // Skips events for other attendees, events without self-mute, and every event while
            // login info is missing, because a null myId never equals the event's id.
            if (myId?.toString() != it.attendantId || !it.isSelfMuted) return@collectIn
            // The flag is forced only while the current peer state reports active; first() reads
            // that state once.
            if (sipState.first().isActive()) {
                audioMuted.value = true
            }
        }
        socketConnection.listenNodeMessages("muted-with-echo")
            .emitToMapped(muteEvents) { }.launchIn(scope)
        // The video mute state becomes the hold flag, which also feeds audioMute.
        mediaManager.videoMuteState().emitTo(hold).launchIn(scope)

        // Each time hold turns true, the microphone is enabled through setMicrophoneEnabled, and
        // true is the only value its hold guard lets through.
        hold.resetOnCompletionWithValue(false).collectIn(scope) {
            if (it) {
                setMicrophoneEnabled(true)
            }
        }

        sessionStarted.collectIn(scope) {
            val sipConnectionInternal = if (it) {
                val peerFactory = connectionFactory.peerFactory
                // The connection is created with enabled false in its configuration; the onChange
                // collector starts it later.
                PeerConnectionSip(
                    socketConnection = connectionFactory.socketConnection,
                    peerFactory = peerFactory,
                    config = ConfigurationSipConnection(
                        pluginData = connectionFactory.createPluginData(),
                        attendantInfo = peerFactory.getAttendantInfo(),
                        sipInfo = peerFactory.getSipInfo(),
                        enabled = false
                    ),
                    micStatus = if (peerFactory.isConnected) {
                        flowOf(AudioStatus.DISABLED)
                    } else {
                        RtcConnectionFactory.SipStatusFlow(audioMuted)
                    },
                    audioMuted = audioMute,
                    videoRoomId = videoRoomId,
                    sendVideoToFs = sendVideoToFs.map { it?.video ?: false },
                    videoConfig = videoConfig
                )
            } else {
                null
            }
            // This assignment triggers the swap in the onChange collector below; assigning null
            // tears down the current connection.
            sipConnection.value = sipConnectionInternal
        }

        // Disconnects the old connection before starting the new one for each change.
        sipConnection.resetToCurrentOnCompletion().onChange { old, new ->
            old?.disconnect()
            new?.startIn(scope)
        }.launchIn(scope)

        socketConnection.nodeState.collectIn(scope) {
            when (it) {
                // A restarted node socket asks the existing connection for an ICE restart instead
                // of building a new one.
                ConnectionState.STARTED -> sipConnection.value?.sendSipCommand(SipCommand.IceRestart)
                else -> Unit
            }
        }

        sipState.collectIn(scope) {
            when (it) {
                RtcPeerState.RECONNECTED -> {
                    // After a reconnect, the server is sent the current audioMuted value again,
                    // without the prompt.
                    sendAudioMuteRequest(audioMuted.value, false)
                }

                else -> Unit
            }
        }
    }

    override fun observeAudio(): Flow<Boolean> = audioMuted

    override fun setAudioMuted(mute: Boolean) {
        micMute.value = mute
    }

    override fun observeMediaConnections(): Flow<Collection<*>> {
        return peerConnections
    }

    override fun observeSpeaking(): Flow<Boolean> = audioMute

    /**
     * Does nothing when no login info is available; otherwise it routes a set-attendee-audio
     * client event for the user's own attendant id.
     */
    private fun sendAudioMuteRequest(mute: Boolean, showPrompt: Boolean) {
        socketConnection.getAttendantLoginInfo()?.let {
            socketConnection.routeMessage(
                RequestMicMute(
                    "client-event",
                    "set-attendee-audio",
                    RequestMicMute.Data(
                        attendantId = it.attendantId,
                        mute = mute,
                        playPrompt = showPrompt
                    )
                )
            )
        }
    }

    override fun setMicrophoneEnabled(enabled: Boolean) {
        // While on hold, only enabled true passes. When not on hold, any value passes, is stored
        // in audioMuted and is sent with the prompt setting.
        if (!hold.value || enabled) {
            audioMuted.value = enabled

            sendAudioMuteRequest(enabled, settingsManager.isPlayMutePromptEnabled())
        }
    }

    override fun audioEvents(): Flow<Unit> = muteEvents

    override fun observeMuteState(): Flow<RtcPeerState> = sipState

    override fun updatePeers(list: List<IManager>) {
        // Each lookup takes the first manager of the needed type; if the list has none, casting
        // the resulting null throws.
        mediaManager = list.firstOrNull { it is IMediaManager } as IMediaManager
        sessionStarted = mediaManager.streamEvents()
        sendVideoToFs = mediaManager.mediaEvents()
        settingsManager = list.firstOrNull { it is ISettingsManager } as ISettingsManager
        videoConfig = (list.firstOrNull { it is IVideoPublisherConfigManager } as IVideoPublisherConfigManager)
            .observeConfig()
        videoRoomId = (list.firstOrNull { it is IVideoOutManager } as IVideoOutManager).getLatestFilterFlow()
    }
}
