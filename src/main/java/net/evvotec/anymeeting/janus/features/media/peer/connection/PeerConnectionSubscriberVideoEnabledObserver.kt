/*
 * Applies video on/off changes for a subscriber to its peer's remote SDP. With audio on, it then
 * updates the subscriber config. With audio off, it resends the video state once the subscriber
 * has joined and is connecting or connected.
 */
package net.evvotec.anymeeting.janus.features.media.peer.connection

class PeerConnectionSubscriberVideoEnabledObserver(
    private val subscriber: PeerConnectionSubscriber
): suspend (Boolean?, Boolean) -> Unit {

    override suspend fun invoke(old: Boolean?, new: Boolean) {
        subscriber.logger.d("videoEnabled: $new")
        // Only the first value is skipped here; unlike in the audio observer, a repeat of the same
        // value is still applied.
        if (old == null) return

        subscriber.peer.value?.setRemoteSdp("video", new)

        when (subscriber.audioStatus.value.isEnabled()) {
            true -> subscriber.updateSubscriberConfig(videoEnable = new)
            else -> {
                subscriber.logger.d("startRoom")
                if (subscriber.joined.value) {
                    val connectionState = subscriber.connectionState.value
                    if (connectionState.isConnecting() || connectionState.isConnected()) {
                        subscriber.handleError { VideoStateSender(subscriber, new)() }
                    }
                }
            }
        }
    }
}
