package net.evvotec.anymeeting.janus.features.media.peer.connection

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import net.evvotec.anymeeting.janus.data.model.janus.message.media.JanusAttachPlugin
import net.evvotec.anymeeting.janus.util.launchCollect
import net.evvotec.anymeeting.janus.util.onEachValue

/**
 * Order matters: attach the plugin, create the peer, launch observers, then call joinRoom last, so
 * handlers are launched before the join starts.
 */
internal suspend fun PeerConnectionSubscriber.connectSetupBlock(scope: CoroutineScope) {
    attachPlugin(
        socketConnection,
        pluginData,
        JanusAttachPlugin(pluginData, JanusAttachPlugin.Data("videoroom"))
    )
    // The configuration is read only once the plugin is attached.
    with(connectionConfig.value as ConfigurationSubscriberConnection) {
        logger.setCategory(createLoggerTag())
        logger.setMessagePrefix("attendeeId:$attendeeId feedId:$feedId")

        initPeerConnection()

        launchPeerObservers(scope)
        launchCandidateObservers(scope, socketConnection = socketConnection, data = pluginData)
        logger.d("launchMediaTrackObservers")
        launchNotNull(peer, scope = scope, block = PeerConnectionSubscriber::launchMediaTrackObservers)
        logger.d("launchStateObservers")
        // Null ICE states are skipped, so the handler only receives real states.
        iceConnectionState
            .filter { it != null }
            .launchCollect(scope) { onIceConnectionStateChanged(it) }
        audioState.onEachValue { onAudioStateChanged(it) }.launchIn(scope)
        videoState.onEachValue { onVideoStateChanged(it) }.launchIn(scope)
        // Later config changes reach this handler; the cast above reads only the current value
        // once.
        connectionConfig.onEachValue { onConnectionConfigChanged(it) }.launchIn(scope)
        streamState.onEachValue { onStreamStateChanged(it) }.launchIn(scope)
        joinRoom()
    }
}
