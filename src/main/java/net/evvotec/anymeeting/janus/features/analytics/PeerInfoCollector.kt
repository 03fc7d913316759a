/*
 * Passes each PeerInfo emitted by the manager to MeetingStats.onPeerStateChanged, one call per
 * emission, and keeps no state of its own.
 */
package net.evvotec.anymeeting.janus.features.analytics

import net.evvotec.anymeeting.janus.data.model.analytics.MeetingStats
import net.evvotec.anymeeting.janus.data.model.analytics.PeerInfo

internal class PeerInfoCollector(
    private val stats: MeetingStats
) : suspend (PeerInfo) -> Unit {
    override suspend fun invoke(peerInfo: PeerInfo) {
        stats.onPeerStateChanged(peerInfo)
    }
}
