/*
 * Attaches the videoroom plugin over the socket, builds the peer connection, starts observers in
 * the given scope, and finally joins the room. Each observer is started with launchIn, so it keeps
 * running in that scope after this function returns.
 */
package net.evvotec.anymeeting.janus.features.media.peer.connection

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.launchIn
import net.evvotec.anymeeting.janus.data.model.janus.message.media.JanusAttachPlugin
import net.evvotec.anymeeting.janus.util.onChange

internal suspend fun PeerConnectionSubscriber.connectSetupBlock(scope: CoroutineScope) {
    attachPlugin(
        socketConnection,
        pluginData,
        JanusAttachPlugin(pluginData, JanusAttachPlugin.Data(handleType = "videoroom"))
    )
    // The configuration is read only once the plugin is attached.
    with(connectionConfig.value as ConfigurationSubscriberConnection) {
        logger.d("attendeeId:$attendeeId feedId:$feedId")

        initPeerConnection()

        launchPeerObservers(scope)
        launchCandidateObservers(scope, socket = socketConnection, data = pluginData)
        logger.d("launchMediaTrackObservers")
        // flatMapLatest drops the previous peer's track observer when the peer changes; a null
        // peer observes nothing.
        peer.flatMapLatest { it?.let(PeerConnectionSubscriberMediaTrackObserver(this@connectSetupBlock)) ?: emptyFlow() }.launchIn(scope)
        logger.d("launchStateObservers")
        // Peer connection states are followed by launchPeerObservers above.
        audioStatus.onChange(PeerConnectionSubscriberAudioStatusObserver(this@connectSetupBlock)).launchIn(scope)
        videoEnabled.onChange(PeerConnectionSubscriberVideoEnabledObserver(this@connectSetupBlock)).launchIn(scope)
        simulcastConfig.onChange(ConfigChangeObserver(this@connectSetupBlock)::invoke).launchIn(scope)
        // Joining comes last, after every observer has been launched.
        joinRoom()
    }
}
