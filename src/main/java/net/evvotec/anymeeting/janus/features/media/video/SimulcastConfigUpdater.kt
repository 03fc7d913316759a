package net.evvotec.anymeeting.janus.features.media.video

import net.evvotec.anymeeting.janus.data.model.peer.VideoSimulcastConfigList
import net.evvotec.anymeeting.janus.features.media.peer.connection.PeerConnectionSubscriber

// Asigna a cada subscriptor su configuración de simulcast, o la inicial si no tiene una propia.
internal class SimulcastConfigUpdater {
    operator fun invoke(subscribers: List<PeerConnectionSubscriber>, simulcast: VideoSimulcastConfigList) {
        // A subscriber with no plugin handle id, or whose id has no entry in simulcastConfigs,
        // gets initialVideoConfig.
        subscribers.forEach { subscriber ->
            subscriber.simulcastConfig.value = subscriber.pluginHandleId.value
                ?.let { simulcast.simulcastConfigs?.get(it) }
                ?: simulcast.initialVideoConfig
        }
    }
}
