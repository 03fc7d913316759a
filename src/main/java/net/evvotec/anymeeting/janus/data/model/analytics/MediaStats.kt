/*
 * Serializable statistics batch holding start, end and interval values with a list of items.
 */
package net.evvotec.anymeeting.janus.data.model.analytics

import kotlinx.serialization.Serializable

@Serializable
data class MediaStats(
    val start: Long,
    val end: Long,
    val interval: Long,
    val items: List<IStatsItem>
)
