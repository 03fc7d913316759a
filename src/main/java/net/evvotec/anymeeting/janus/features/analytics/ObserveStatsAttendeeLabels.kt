/*
 * Labels a flat list of stats items with attendee data and wraps it in a MediaStats snapshot.
 * Items are changed in place using the first attendee list the manager yields. They are then
 * packaged in a fixed ten-second window that ends now.
 */
package net.evvotec.anymeeting.janus.features.analytics

import kotlinx.coroutines.flow.firstOrNull

import net.evvotec.anymeeting.janus.data.model.analytics.IStatsItem
import net.evvotec.anymeeting.janus.data.model.analytics.MediaStats
import net.evvotec.anymeeting.janus.data.model.analytics.MediaStatsAudioOut
import net.evvotec.anymeeting.janus.data.model.analytics.MediaStatsVideoIn

internal class ObserveStatsAttendeeLabels(
    private val manager: MeetingAnalyticsManager,
) {

    /**
     * Sets the attendee count on outgoing audio and the sender's display name on incoming video.
     */
    suspend operator fun invoke(stats: List<IStatsItem>): MediaStats {
        // Only the first emitted list is used; null when the flow ends without emitting, which
        // skips all labelling.
        val attendees = manager.attendees.firstOrNull()

        // Attendee count for outgoing audio, display name for incoming video
        if (!attendees.isNullOrEmpty()) {
            stats.forEach { item ->
                when (item) {
                    is MediaStatsAudioOut -> {
                        // Set to one less than the number of attendees, so five attendees give 4.
                        item.attendeeSize = attendees.size - 1
                    }

                    is MediaStatsVideoIn -> {
                        val userAttendantId = item.attendeeId.toString()
                        // attendeeId is compared as a string; with no match the display name falls
                        // back to "Unknown".
                        val attendee = attendees.firstOrNull { it.attendantId == userAttendantId }
                        item.displayname = attendee?.screenName ?: "Unknown"
                    }
                }
            }
        }

        // digest stats
        return MediaStats(
            System.currentTimeMillis(),
            System.currentTimeMillis() - 10000L,
            10000L,
            stats
        )
    }
}
