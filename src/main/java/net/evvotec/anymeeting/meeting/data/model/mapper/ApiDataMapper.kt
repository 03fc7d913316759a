/*
 * Holds a logger tagged for meeting connection, plus a private table that gives each of four
 * DenoiseLevel values a lowercase name. The class itself defines no mapping methods.
 */
package net.evvotec.anymeeting.meeting.data.model.mapper

import net.evvotec.anymeeting.janus.data.model.settings.DenoiseLevel
import net.evvotec.logger.AppLogger
import net.evvotec.logger.LoggerFactory

class ApiDataMapper {
    internal val logger: AppLogger = LoggerFactory.createLogger("ApiDataMapper", "Meeting connection")

    companion object {

        private val denoiseLevelNames = mapOf(
            DenoiseLevel.OFF to "off",
            DenoiseLevel.LOW to "low",
            DenoiseLevel.MEDIUM to "medium",
            DenoiseLevel.HIGH to "high"
        )
    }
}
