/*
 * Writes each incoming base VideoSimulcastConfig to the manager's logger, with the config's string
 * form inside the message.
 */
package net.evvotec.anymeeting.janus.features.media.video.config

import net.evvotec.anymeeting.janus.data.model.peer.VideoSimulcastConfig

internal class BaseSimulcastConfigLogger(private val manager: VideoSubscriberConfigManager) {

    suspend operator fun invoke(config: VideoSimulcastConfig) {
        manager.logger.d("Base config updated $config")
    }
}
