/*
 * Maps each Throwable from the node event stream to a message with AnalyticsMapper.errorMessage
 * and stores that message on MeetingStats as the node error.
 */
package net.evvotec.anymeeting.janus.features.analytics

import net.evvotec.anymeeting.janus.data.model.analytics.MeetingStats
import net.evvotec.anymeeting.janus.data.model.mapper.AnalyticsMapper

internal class NodeErrorCollector(
    private val stats: MeetingStats
) : suspend (Throwable) -> Unit {
    override suspend fun invoke(error: Throwable) {
        stats.setNodeError(AnalyticsMapper.errorMessage(error))
    }
}
