/*
 * Copies a fetched MaxVideoFeed into the settings manager, treating a missing flag as false and a
 * missing limit as 12.
 */
package net.evvotec.anymeeting.janus.features.settings

import net.evvotec.anymeeting.janus.data.model.settings.MaxVideoFeed

internal class VideoLimitUpdater(
    private val manager: SettingsManager
) {

    suspend operator fun invoke(maxVideoFeed: MaxVideoFeed) {
        manager.maxVideoLimitReached.value = maxVideoFeed.isLimitReached ?: false
        manager.maxVideoFeeds.value = maxVideoFeed.limit ?: 12
    }
}
