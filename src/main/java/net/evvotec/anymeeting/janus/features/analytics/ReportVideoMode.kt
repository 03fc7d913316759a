/*
 * Reports the selected video layout mode as an analytics event.
 */
package net.evvotec.anymeeting.janus.features.analytics

import net.evvotec.anymeeting.janus.data.model.pager.VideoMode

internal suspend fun MeetingAnalyticsManager.reportVideoMode(videoMode: VideoMode) {
    when (videoMode) {
        VideoMode.GRID -> fireFlowManager.reportEvent("video: grid")
        VideoMode.ACTIVE_TALKER -> fireFlowManager.reportEvent("video: active talker")
        // NO_VIDEO and DRIVING both report video off, and only DRIVING adds the driving note that
        // tells them apart.
        VideoMode.NO_VIDEO -> fireFlowManager.reportEvent("video: off")
        VideoMode.DRIVING -> fireFlowManager.reportEvent("video: off. Driving mode")
    }
}
