/*
 * Sends each log call both to Android logcat and to a logback root logger, and can attach a
 * rolling, gzip-compressed file appender to that root logger. An atomic flag pairs start and stop:
 * start builds the encoder, appender and rolling policy once, and stop detaches them, after which
 * start may run again. Both update the enabled flag on LoggerFactory.
 */
package net.evvotec.sipdata.utils.log

import android.util.Log
import ch.qos.logback.classic.Level
import ch.qos.logback.classic.Logger
import ch.qos.logback.classic.LoggerContext
import ch.qos.logback.classic.encoder.PatternLayoutEncoder
import ch.qos.logback.classic.spi.ILoggingEvent
import ch.qos.logback.core.rolling.RollingFileAppender
import ch.qos.logback.core.rolling.SizeAndTimeBasedRollingPolicy
import ch.qos.logback.core.util.FileSize
import java.io.File
import java.nio.charset.StandardCharsets
import java.util.concurrent.atomic.AtomicBoolean

@Suppress("SameParameterValue")
internal object DefaultPlatformLogger : IPlatformLogger {

    private const val MAX_HISTORY = 100
    private const val MAX_FILE_SIZE_IN_MB = 1
    private const val TOTAL_SIZE_CAP_IN_MB = 5
    private const val DATE_PATTERN = "yyyy_MM_dd_HH"
    private const val PATTERN = "%date{HH:mm:ss.SSSZ} %.-1level [%-20.-20thread]: %msg%n"

    /**
     * Resolved on first use, so the slf4j lookup happens only when a log call or file setup first
     * needs it.
     */
    private val logWriter: Lazy<Logger> = lazy {
        org.slf4j.LoggerFactory.getLogger("ROOT") as Logger
    }

    override fun logDebug(tag: String, message: String) {
        Log.d(tag, message)
        getLogger().debug(message)
    }

    override fun logTrace(tag: String, message: String) {
        Log.v(tag, message)
        getLogger().trace(message)
    }

    override fun logInfo(tag: String, message: String) {
        Log.i(tag, message)
        getLogger().info(message)
    }

    override fun logWarning(tag: String, message: String) {
        Log.w(tag, message)
        getLogger().warn(message)
    }

    override fun logError(tag: String, message: String) {
        Log.e(tag, message)
        getLogger().error(message)
    }

    private val loggingStarted = AtomicBoolean(false)

    fun startFileLogging(logsDir: File, logFile: File) {
        // Only the first caller after a stop proceeds; repeated calls while logging is active do
        // nothing.
        if (loggingStarted.compareAndSet(false, true)) {
            val context = org.slf4j.LoggerFactory.getILoggerFactory() as LoggerContext
            val patternLayoutEncoder = PatternLayoutEncoder()
            patternLayoutEncoder.context = context
            patternLayoutEncoder.charset = StandardCharsets.UTF_8
            patternLayoutEncoder.pattern = PATTERN
            patternLayoutEncoder.start()

            val rollingFileAppender = RollingFileAppender<ILoggingEvent>()
            rollingFileAppender.context = context
            rollingFileAppender.isAppend = true
            rollingFileAppender.file = logFile.absolutePath
            rollingFileAppender.encoder = patternLayoutEncoder

            val rollingPolicy = SizeAndTimeBasedRollingPolicy<ILoggingEvent>()
            rollingPolicy.context = context
            rollingPolicy.setParent(rollingFileAppender)
            // %d uses the hourly DATE_PATTERN and %i numbers files within one hour, so a file
            // rolls when the hour changes or it reaches 1 MB (1 * 1024 * 1024 = 1,048,576 bytes);
            // the .gz suffix makes rolled files compressed.
            rollingPolicy.fileNamePattern =
                "${logsDir.absolutePath}/AppLogs_%d{$DATE_PATTERN}_%i.log.gz"
            rollingPolicy.maxHistory = MAX_HISTORY
            rollingPolicy.setMaxFileSize(FileSize(MAX_FILE_SIZE_IN_MB * 1024L * 1024L))
            // Old archives are removed beyond 100 periods (hours here) or 5 MB combined.
            rollingPolicy.setTotalSizeCap(FileSize(TOTAL_SIZE_CAP_IN_MB * 1024L * 1024L))
            rollingPolicy.start()

            rollingFileAppender.rollingPolicy = rollingPolicy
            rollingFileAppender.start()

            // Level.ALL lets trace and debug messages reach the file too.
            getLogger().level = Level.ALL
            getLogger().addAppender(rollingFileAppender)

            Log.i(LoggerFactory.getLogTag(), "Logger: Log file recording started.")
            LoggerFactory.fileLoggingEnabled = true
        }
    }

    override fun stopFileLogging() {
        // This removes every appender on the root logger, not only the one added in
        // startFileLogging.
        if (loggingStarted.compareAndSet(true, false)) {
            getLogger().detachAndStopAllAppenders()
            Log.i(LoggerFactory.getLogTag(), "Logger: Log file recording stopped.")
            LoggerFactory.fileLoggingEnabled = false
        }
    }

    private fun getLogger() = logWriter.value
}
