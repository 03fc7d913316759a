/*
 * Copies a fetched MaxVideoFeed into the manager, but keeps the stored limit when none is
 * reported.
 */
package net.evvotec.anymeeting.janus.features.settings

import net.evvotec.anymeeting.janus.data.model.settings.MaxVideoFeed

internal class VideoLimitUpdaterIfPresent(
    private val manager: SettingsManager
) {

    suspend operator fun invoke(maxVideoFeed: MaxVideoFeed) {
        // A null flag still resets the reached state to false.
        manager.maxVideoLimitReached.value = maxVideoFeed.isLimitReached ?: false
        maxVideoFeed.limit?.let { manager.maxVideoFeeds.value = it }
    }
}
