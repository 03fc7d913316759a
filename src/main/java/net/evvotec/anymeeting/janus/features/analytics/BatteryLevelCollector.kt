package net.evvotec.anymeeting.janus.features.analytics

import net.evvotec.anymeeting.janus.data.model.analytics.MeetingStats

internal class BatteryLevelCollector(
    private val stats: MeetingStats
) : suspend (Int) -> Unit {
    /**
     * Readings 0, 80, 75 give batteryLevelStart 80 and batteryLevel 75. The 0 is dropped and never
     * becomes the start.
     */
    override suspend fun invoke(batteryLevel: Int) {
        when {
            batteryLevel <= 0 -> {
                // non-positive values are ignored
            }
            // the first positive reading is kept as the starting level
            stats.batteryLevelStart == null -> {
                stats.batteryLevelStart = batteryLevel
                stats.batteryLevel = batteryLevel
            }
            else -> {
                stats.batteryLevel = batteryLevel
            }
        }
    }
}
