/*
 * Records an event count and a direction for one peer, named by its peerId.
 */
package net.evvotec.anymeeting.janus.data.model.analytics

data class StatsAnnotation(
    val inbound: Boolean,
    val eventsCount: Long,
    val peerId: String
) : IStatsItem {
    override val name: String
        get() = peerId
}
