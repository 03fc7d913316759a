/*
 * Reports a meeting video source change as an unmute, mute or camera switch event.
 */
package net.evvotec.anymeeting.janus.features.analytics

internal suspend fun MeetingAnalyticsManager.reportMeetingVideoChange(
    from: String?,
    to: String?
) {
    // Two nulls report nothing, and equal non-null values still report a switch.
    when {
        from == null && to != null -> fireFlowManager.reportEvent("unmute video")
        from != null && to == null -> fireFlowManager.reportEvent("mute video")
        from != null && to != null -> fireFlowManager.reportEvent("switch camera")
    }
}
