/*
 * Maps a SipCommand to a job from launchInScope, or to null when the connection state makes the
 * command unneeded.
 */
package net.evvotec.anymeeting.janus.features.media.peer.connection

import kotlinx.coroutines.Job
import net.evvotec.anymeeting.janus.data.model.peer.RtcPeerState

private suspend fun PeerConnectionBase.handleCommand(command: SipCommand): Job? {
    var job: Job? = null
    logger.d("handleCommand ${command::class.simpleName}")
    if (command == SipCommand.Connect) {
        // Repeated Connect commands start nothing while the peer is connected or connecting.
        if (connectionState.value.run { !isConnected && !isConnecting }) job =
            launchInScope(connectBlock())
    } else if (command == SipCommand.Disconnect) {
        if (connectionState.value != RtcPeerState.DISPOSED) {
            job = launchInScope(disconnectBlock())
        }
    } else if (command == SipCommand.IceRestart) {
        if (connectionState.value.isConnecting.not()) {
            // When a remote stream exists, no ICE restart runs: only the data-channel observer
            // starts, and only if scope is set.
            if (hasRemoteStream.value.not()) job = launchInScope(iceRestartBlock())
            else {
                scope?.let { launchDataChannelObserver(it) }
            }
        }
    } else if (command is SipCommand.Restart) {
        job = launchInScope(restartBlock())
    }
    return job
}
