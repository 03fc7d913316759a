/*
 * Logs each new simulcast configuration and pushes it into the subscriber's config, except for the
 * first value, when there is no previous config.
 */
package net.evvotec.anymeeting.janus.features.media.peer.connection

import net.evvotec.anymeeting.janus.data.model.peer.VideoSimulcastConfig

class ConfigChangeObserver(private val subscriber: PeerConnectionSubscriber) {

    suspend operator fun invoke(
        previousConfig: VideoSimulcastConfig?,
        newConfig: VideoSimulcastConfig
    ) {
        subscriber.logger.d("simulcastConfig: $newConfig")
        if (previousConfig != null) {
            subscriber.updateSubscriberConfig(
                simulcast = newConfig
            )
        }
    }
}
