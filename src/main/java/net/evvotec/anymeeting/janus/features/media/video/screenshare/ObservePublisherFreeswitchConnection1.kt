package net.evvotec.anymeeting.janus.features.media.video.screenshare

import kotlinx.coroutines.CoroutineScope
import net.evvotec.anymeeting.janus.features.media.peer.connection.PeerConnectionSip

private class ObservePublisherFreeswitchConnection1(
    private val scope: CoroutineScope
) {
    // Shuts the previous SIP connection down before the new one is started
    suspend operator fun invoke(
        old: PeerConnectionSip?,
        current: PeerConnectionSip?
    ) {
        // A null old skips the disconnect, and a null current leaves nothing running afterwards.
        old?.disconnect()
        current?.startIn(scope)
    }
}
