/*
 * Starts a publisher connection in a fixed order: mark the state as connecting, attach the
 * videoroom plugin over the socket, create the peer connection, start observers in the given
 * scope, and then create the first offer. Any exception on this path is caught and passed to
 * setError, which leaves the published state to that method.
 */
package net.evvotec.anymeeting.janus.features.media.peer.connection

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

import net.evvotec.anymeeting.janus.data.model.janus.message.media.JanusAttachPlugin
import net.evvotec.anymeeting.janus.data.model.peer.RtcPeerState
import net.evvotec.anymeeting.janus.util.collectIn

internal suspend fun PeerConnectionPublisher.connectWith(scope: CoroutineScope) {
    // Set before any work, so observers see CONNECTING even when a later step fails.
    connectionState.value = RtcPeerState.CONNECTING
    try {
        val socket = socketConnection
        val pluginData = configuration.pluginData
        val attach = JanusAttachPlugin(pluginData, JanusAttachPlugin.Data(handleType = "videoroom"))
        attachPlugin(socket, pluginData, attach)
        initPeerConnection()
        // Observers start only after initPeerConnection, and they are bound to the caller's scope.
        launchPeerObservers(scope)
        launchCandidateObservers(scope, socketConnection, configuration.pluginData)
        audioStatusFlow.collectIn(scope, PublisherAudioStatusObserver(this))
        capturerConfig.collectIn(scope) { applyCapturerConfig(it) }
        if (!checkRoomExists()) {
            // When the room check returns false, the code waits 3000 ms and then goes on without
            // checking again.
            delay(3000)
        }
        // Clearing the answer here means handleOffer takes the join-and-configure branch for this
        // offer.
        answerState.value = null
        createOffer(scope, iceRestart = false)
    } catch (e: Exception) {
        setError(e)
    }
}
