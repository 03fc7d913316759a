/*
 * Clears the manager's video-limit-reached flag whenever invoked, and the content of the event
 * string is ignored.
 */
package net.evvotec.anymeeting.janus.features.settings

internal class VideoLimitClearedHandler(
    private val manager: SettingsManager
) {

    suspend operator fun invoke(@Suppress("UNUSED_PARAMETER") event: String) {
        manager.maxVideoLimitReached.value = false
    }
}
