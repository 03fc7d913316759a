/*
 * Holds the starting simulcast choice plus optional per-key choices; the map may be null.
 */
package net.evvotec.anymeeting.janus.data.model.peer

class VideoSimulcastConfigList(
    val initialVideoConfig: VideoSimulcastConfig,
    val simulcastConfigs: Map<Long, VideoSimulcastConfig>?
)
