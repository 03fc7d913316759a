package net.evvotec.anymeeting.janus.features.analytics

// Only a change from a known previous state is reported.
internal suspend fun MeetingAnalyticsManager.reportBatteryState(
    previousLowPower: Boolean?,
    lowPower: Boolean
) {
    // A null previous state reports nothing, even when lowPower is true.
    if (previousLowPower != null && previousLowPower != lowPower) {
        fireFlowManager.reportEvent(if (lowPower) "low battery: on" else "low battery: off")
    }
}
