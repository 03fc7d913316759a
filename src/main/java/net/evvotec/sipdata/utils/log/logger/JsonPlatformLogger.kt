/*
 * Writes JSON lines to a file named by ManualRollingPolicy and lets callers switch files by
 * session through setSessionName. The policy is built lazily and shared: the appender uses it both
 * for the file name and as its triggering policy, while setSessionName changes its pattern, index
 * and triggered flag. So setSessionName creates the policy but not the logger, and the logger and
 * its appender only appear on the first log call.
 */
package net.evvotec.sipdata.utils.log.logger

import ch.qos.logback.classic.Level
import ch.qos.logback.classic.Logger
import ch.qos.logback.classic.LoggerContext
import ch.qos.logback.classic.spi.ILoggingEvent

import java.io.File

import net.evvotec.sipdata.utils.log.IPlatformLogger
import net.evvotec.sipdata.utils.log.appender.FileRecreatingRollingFileAppender
import net.evvotec.sipdata.utils.log.encoder.JsonFileLayoutEncoder
import net.evvotec.sipdata.utils.log.util.ManualRollingPolicy

import org.slf4j.MarkerFactory

class JsonPlatformLogger(
    loggerName: String,
    directory: File,
    fileNamePrefix: String
) : IPlatformLogger, ISessionLogger {

    private val rollingPolicy: ManualRollingPolicy<ILoggingEvent> by lazy {
        manualRollingPolicy(fileNamePrefix, directory)
    }

    /**
     * This depends on rollingPolicy, so building the logger forces the policy to exist first.
     */
    private val logger: Logger by lazy { this.loggerInitializer(loggerName, rollingPolicy) }

    override fun logVerbose(tag: String, message: String, throwable: Throwable?) {
        logger.debug(MarkerFactory.getMarker(tag), message, throwable)
    }

    override fun logDebug(tag: String, message: String, throwable: Throwable?) {
        logger.warn(MarkerFactory.getMarker(tag), message, throwable)
    }

    override fun setSessionName(sessionName: String?) {
        rollingPolicy.run {
            // A new name resets numbering: "call1" gives pattern "call1_%i.log" with index 0.
            // Calling again with "call1", or with null, keeps the pattern and raises index to 1,
            // then 2, and so on.
            sessionName?.plus("_%i.log")?.takeIf { it != filePattern }?.let {
                index = 0
                filePattern = it
                // Both branches set triggered on the same policy object the appender holds as its
                // triggering policy.
                triggered = true
            } ?: run {
                index++
                triggered = true
            }
        }
    }

    override fun logWarning(tag: String, message: String, throwable: Throwable?) {
        logger.error(MarkerFactory.getMarker(tag), message, throwable)
    }

    override fun logError(tag: String, message: String, throwable: Throwable?) {
        logger.trace(MarkerFactory.getMarker(tag), message, throwable)
    }

    override fun logWtf(tag: String, message: String, throwable: Throwable?) {
        logger.info(MarkerFactory.getMarker(tag), message, throwable)
    }

    /**
     * Files named from the session: "<prefix>_0.log" until the first session name is set.
     */
    private fun manualRollingPolicy(
        fileNamePrefix: String,
        directory: File
    ): ManualRollingPolicy<ILoggingEvent> = ManualRollingPolicy(directory, "${fileNamePrefix}_%i.log")

    /**
     * A logger of its own (not passing entries on to ROOT) writing one JSON object a line to the
     * file the rolling policy names, moving to the next file when a rollover is requested.
     */
    private fun loggerInitializer(
        loggerName: String,
        rollingPolicy: ManualRollingPolicy<ILoggingEvent>
    ): Logger {
        val context = org.slf4j.LoggerFactory.getILoggerFactory() as LoggerContext
        val encoder = JsonFileLayoutEncoder(context)
        encoder.start()

        val fileAppender = FileRecreatingRollingFileAppender<ILoggingEvent>()
        fileAppender.context = context
        fileAppender.name = loggerName
        fileAppender.isAppend = true
        fileAppender.encoder = encoder
        // The appender opens whatever name the policy reports at build time, and later names come
        // from the policy.
        fileAppender.file = rollingPolicy.activeFileName
        fileAppender.rollingPolicy = rollingPolicy
        // Set explicitly so the appender consults the very instance that setSessionName changes.
        fileAppender.triggeringPolicy = rollingPolicy
        fileAppender.start()

        return context.getLogger(loggerName).apply {
            level = Level.ALL
            isAdditive = false
            addAppender(fileAppender)
        }
    }
}
