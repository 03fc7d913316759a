/*
 * Marks the video limit as reached and stores the reported webcam limit on the settings manager.
 */
package net.evvotec.anymeeting.janus.features.settings

import net.evvotec.anymeeting.janus.data.model.settings.MaxVideoLimitExceed

internal class VideoLimitExceededHandler(
    private val manager: SettingsManager
) {

    suspend operator fun invoke(maxVideoLimitExceed: MaxVideoLimitExceed) {
        manager.maxVideoLimitReached.value = true
        // A missing maxWebcams falls back to 12, the same default VideoLimitUpdater uses.
        manager.maxVideoFeeds.value = maxVideoLimitExceed.maxWebcams
            ?: 12
    }
}
