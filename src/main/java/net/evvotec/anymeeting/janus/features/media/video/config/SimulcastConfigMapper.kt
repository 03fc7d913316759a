/*
 * Builds simulcast configs from one base config, reducing it by 2 for the initial entry and by
 * each map value for that map key.
 */
package net.evvotec.anymeeting.janus.features.media.video.config

import net.evvotec.anymeeting.janus.data.model.peer.VideoSimulcastConfig
import net.evvotec.anymeeting.janus.data.model.peer.VideoSimulcastConfigList

internal class SimulcastConfigMapper(
    private val manager: VideoSubscriberConfigManager
) {
    operator fun invoke(
        config: VideoSimulcastConfig,
        map: Map<Long, Int>
    ): VideoSimulcastConfigList {
        // The own config is always reduced with 2.
        // Each peer is reduced by its own count.
        val listConfig = manager.run {
            // Keys carry over unchanged; an empty map still yields the initial config, with empty
            // simulcastConfigs.
            VideoSimulcastConfigList(
                initialVideoConfig = VideoSubscriberConfigManager.reduceSimulcastConfig(config, 2),
                simulcastConfigs = map.mapValues { (_, countLow) ->
                    VideoSubscriberConfigManager.reduceSimulcastConfig(config, countLow)
                }
            )
        }

        return listConfig
    }
}
