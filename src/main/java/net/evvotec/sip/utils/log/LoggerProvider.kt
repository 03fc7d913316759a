/*
 * Supplies the app's platform loggers: the Crashlytics and Logcat loggers plus feedback and Splunk
 * loggers that write to file paths the repository provides. When the repository has no log file or
 * directory, the matching factory returns null instead of a logger. initialize only forces the
 * Crashlytics object to be created.
 */
package net.evvotec.sip.utils.log

import net.evvotec.sip.domain.repository.logger.ILoggerRepository
import net.evvotec.sipdata.utils.log.ILoggerFactory
import net.evvotec.sipdata.utils.log.IPlatformLogger
import net.evvotec.sipdata.utils.log.logger.LogcatPlatformLogger
import net.evvotec.sipdata.utils.log.logger.DefaultPlatformLogger
import net.evvotec.sipdata.utils.log.logger.JsonPlatformLogger
import net.evvotec.sipdata.utils.log.logger.SplunkPlatformLogger

class LoggerProvider(
    private val loggerRepository: ILoggerRepository
) : ILoggerProvider {

    /** Always part of the app's logger set. */
    val crashlyticsLogger: IPlatformLogger
        get() = CrashlyticsPlatformLogger

    val logcatLogger: IPlatformLogger
        get() = LogcatPlatformLogger

    override fun createFeedbackLogger(subjectName: String, pattern: String): DefaultPlatformLogger? {
        // The suffix sets this logger's subject apart from other loggers for the same subject;
        // e.g. "sip" becomes "sip_feedback".
        return loggerRepository.logFile?.let {
            DefaultPlatformLogger(
                subjectName + "_feedback",
                it,
                pattern
            )
        }
    }

    override fun createSplunkLogger(
        subjectName: String,
        fileNamePrefix: String,
        priority: ILoggerFactory.LogPriority
    ): SplunkPlatformLogger? {
        // The JSON file logger writes into the repository directory and is wrapped with the given
        // priority; e.g. subject "sip" becomes "sip_splunk".
        return loggerRepository.logsDirectory?.let { directory ->
            SplunkPlatformLogger(
                JsonPlatformLogger(
                    subjectName + "_splunk",
                    directory,
                    fileNamePrefix
                ),
                priority
            )
        }
    }

    override fun initialize() {
        // Accessing the object initializes it
        CrashlyticsPlatformLogger
    }
}
