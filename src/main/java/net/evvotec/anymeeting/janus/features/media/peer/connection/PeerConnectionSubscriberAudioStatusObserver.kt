/*
 * Pushes a changed audio status of the subscriber into its peer's remote SDP and then into the
 * subscriber config.
 */
package net.evvotec.anymeeting.janus.features.media.peer.connection

import net.evvotec.anymeeting.janus.data.model.peer.AudioStatus

class PeerConnectionSubscriberAudioStatusObserver(
    private val subscriber: PeerConnectionSubscriber
): suspend (AudioStatus?, AudioStatus) -> Unit {

    override suspend fun invoke(old: AudioStatus?, new: AudioStatus) {
        subscriber.logger.d("audioStatus: $new")
        // A null old value marks the first status and equal values mean no change, so both return
        // before anything is applied.
        if (old == null || old == new) return

        subscriber.peer.value?.setRemoteSdp("audio", new.isEnabled())

        subscriber.updateSubscriberConfig(audioEnable = new.isEnabled())
    }
}
