/*
 * Turns each Throwable from the Janus event stream into a message with
 * AnalyticsMapper.errorMessage and stores that message on MeetingStats as the Janus error.
 */
package net.evvotec.anymeeting.janus.features.analytics

import net.evvotec.anymeeting.janus.data.model.analytics.MeetingStats
import net.evvotec.anymeeting.janus.data.model.mapper.AnalyticsMapper

internal class JanusErrorCollector(
    private val stats: MeetingStats
) : suspend (Throwable) -> Unit {
    override suspend fun invoke(error: Throwable) {
        stats.setJanusError(AnalyticsMapper.errorMessage(error))
    }
}
