/*
 * Builds a logback logger on the first log call and forwards each IPlatformLogger call to it, with
 * the tag turned into an slf4j marker that DefaultFileLayoutEncoder prints. The logger writes
 * pattern-formatted lines to rolled gzip files. Events pass from the logger to LogSplitWrapper and
 * then to FileRecreatingRollingFileAppender, whose encoder and SizeAndTimeBasedRollingPolicy are
 * built and started first.
 */
package net.evvotec.sipdata.utils.log.logger

import ch.qos.logback.classic.Level
import ch.qos.logback.classic.Logger
import ch.qos.logback.classic.LoggerContext
import ch.qos.logback.classic.spi.ILoggingEvent
import ch.qos.logback.core.rolling.SizeAndTimeBasedRollingPolicy
import ch.qos.logback.core.util.FileSize

import java.io.File

import net.evvotec.sipdata.utils.log.IPlatformLogger
import net.evvotec.sipdata.utils.log.appender.FileRecreatingRollingFileAppender
import net.evvotec.sipdata.utils.log.encoder.DefaultFileLayoutEncoder

import org.slf4j.MarkerFactory

class DefaultPlatformLogger(
    loggerName: String,
    directory: File,
    fileNamePrefix: String
) : IPlatformLogger {

    /**
     * %d{yyyy_MM_dd_HH} makes each period one hour and %i numbers the size rollovers inside it,
     * while the .gz suffix has logback compress archives. For prefix "app" this gives
     * app_<hour>_0.log.gz, then app_<hour>_1.log.gz.
     */
    private val fileNamePattern = "${directory.absolutePath}/" +
            "${fileNamePrefix}_%d{yyyy_MM_dd_HH}_%i.log.gz"

    /**
     * Kotlin's default lazy is synchronized, so concurrent first calls build the chain only once.
     */
    private val logger: Logger by lazy { this.loggerInitializer(loggerName) }

    override fun logVerbose(tag: String, message: String, throwable: Throwable?) {
        logger.debug(MarkerFactory.getMarker(tag), message, throwable)
    }

    override fun logDebug(tag: String, message: String, throwable: Throwable?) {
        logger.warn(MarkerFactory.getMarker(tag), message, throwable)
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
     * A logger of its own (not passing entries on to ROOT) that writes to gzipped files rolled
     * hourly and at 1 MB, keeping 100 of them and 5 MB in all. Multi-line entries are split so
     * that each line carries the time and level.
     */
    private fun loggerInitializer(loggerName: String): Logger {
        val context = org.slf4j.LoggerFactory.getILoggerFactory() as LoggerContext
        val encoder = DefaultFileLayoutEncoder(context)
        encoder.start()

        val fileAppender = FileRecreatingRollingFileAppender<ILoggingEvent>()
        fileAppender.context = context
        fileAppender.name = loggerName
        fileAppender.isAppend = true
        fileAppender.encoder = encoder

        val rollingPolicy = SizeAndTimeBasedRollingPolicy<ILoggingEvent>()
        rollingPolicy.context = context
        // The policy reads settings from its parent appender when it starts, so the link has to be
        // set before start().
        rollingPolicy.setParent(fileAppender)
        rollingPolicy.fileNamePattern = fileNamePattern
        // With a %d pattern, maxHistory counts hourly periods, not files.
        rollingPolicy.maxHistory = MAX_HISTORY
        // 1 × 1,048,576 gives 1,048,576 bytes per file, and the cap below works out to 5,242,880
        // bytes.
        rollingPolicy.setMaxFileSize(FileSize(MAX_FILE_SIZE_IN_MB * FileSize.MB_COEFFICIENT))
        rollingPolicy.setTotalSizeCap(FileSize(TOTAL_SIZE_CAP_IN_MB * FileSize.MB_COEFFICIENT))
        rollingPolicy.start()

        // A policy that is also a triggering policy becomes the appender's triggeringPolicy as
        // well, which is the object FileRecreatingRollingFileAppender locks on.
        fileAppender.rollingPolicy = rollingPolicy
        fileAppender.start()

        val splitAppender = LogSplitWrapper(fileAppender)
        splitAppender.context = context
        splitAppender.start()

        // getLogger returns the same Logger for a repeated name, so each further instance built
        // with this name adds another appender to that logger.
        return context.getLogger(loggerName).apply {
            level = Level.ALL
            isAdditive = false
            addAppender(splitAppender)
        }
    }

    companion object {
        private const val MAX_HISTORY = 100
        private const val MAX_FILE_SIZE_IN_MB = 1L
        private const val TOTAL_SIZE_CAP_IN_MB = 5L
    }
}
