/*
 * Reports each opened screen by its name as an analytics event.
 */
package net.evvotec.anymeeting.janus.features.analytics

import app.text.StringFormatter

internal suspend fun MeetingAnalyticsManager.reportScreenOpened(screenName: String) {
    fireFlowManager.reportEvent("opened screen " + screenName)
}
