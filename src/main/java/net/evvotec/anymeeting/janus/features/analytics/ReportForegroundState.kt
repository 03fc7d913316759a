/*
 * Reports each move of the app between foreground and background as one analytics event.
 */
package net.evvotec.anymeeting.janus.features.analytics

internal suspend fun MeetingAnalyticsManager.reportForegroundState(foreground: Boolean) {
    fireFlowManager.reportEvent(
        if (foreground) {
            "app moved to foreground"
        } else {
            "app moved to background"
        }
    )
}
