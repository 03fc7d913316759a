/*
 * Sends platform log calls to a logback logger named USipLogger, passing each tag as an SLF4J
 * marker, and can also write them to compressed rolling files. The AtomicBoolean makes
 * setupFileLogging attach the file appender once, and makes release detach it only after setup has
 * run.
 */
package net.evvotec.sip.utils.log

import ch.qos.logback.classic.Level
import ch.qos.logback.classic.Logger
import ch.qos.logback.classic.LoggerContext
import ch.qos.logback.classic.encoder.PatternLayoutEncoder
import ch.qos.logback.classic.spi.ILoggingEvent
import ch.qos.logback.core.rolling.RollingFileAppender
import ch.qos.logback.core.rolling.SizeAndTimeBasedRollingPolicy
import ch.qos.logback.core.util.FileSize
import net.evvotec.sipdata.utils.log.IPlatformLogger
import org.slf4j.LoggerFactory
import org.slf4j.MarkerFactory
import java.io.File
import java.nio.charset.StandardCharsets
import java.util.concurrent.atomic.AtomicBoolean

object USipLibraryLogger : IPlatformLogger {

    private var initialized = AtomicBoolean(false)
    /**
     * The cast works only when logback is the SLF4J implementation in use.
     */
    private val loggerLazy = lazy {
        LoggerFactory.getLogger("USipLogger") as Logger
    }

    override fun logDebug(tag: String, message: String, throwable: Throwable?) {
        getLogger().debug(MarkerFactory.getMarker(tag), message, throwable)
    }

    override fun logInfo(tag: String, message: String) {
        getLogger().info(MarkerFactory.getMarker(tag), message)
    }

    override fun logWarning(tag: String, message: String, throwable: Throwable?) {
        getLogger().warn(MarkerFactory.getMarker(tag), message, throwable)
    }

    override fun logError(tag: String, message: String, throwable: Throwable?) {
        getLogger().error(MarkerFactory.getMarker(tag), message, throwable)
    }

    override fun logVerbose(tag: String, message: String, throwable: Throwable?) {
        // Verbose maps to logback's trace level.
        getLogger().trace(MarkerFactory.getMarker(tag), message, throwable)
    }

    override fun logWtf(tag: String, message: String, throwable: Throwable?) {
        // Logback has no level above error, so wtf is logged as error.
        getLogger().error(MarkerFactory.getMarker(tag), message, throwable)
    }

    fun release() {
        if (initialized.compareAndSet(true, false)) {
            // Detaches and stops every appender on this logger, not only the file appender added
            // by setup.
            getLogger().detachAndStopAllAppenders()
        }
    }

    fun setupFileLogging(externalFilesDir: File, archiveFilesDir: File) {
        if (initialized.compareAndSet(false, true)) {
            val loggerContext = LoggerFactory.getILoggerFactory() as LoggerContext
            val encoder = PatternLayoutEncoder().apply {
                context = loggerContext
                charset = StandardCharsets.UTF_8
                pattern =
                    "%date{HH:mm:ss.SSSXXX} %.-1level [%-20.-20marker]: %msg%n"
                start()
            }
            val fileAppender = RollingFileAppender<ILoggingEvent>().apply {
                context = loggerContext
                isAppend = true
                this.encoder = encoder
            }

            val rollingPolicy = SizeAndTimeBasedRollingPolicy<ILoggingEvent>().apply {
                context = loggerContext
                setParent(fileAppender)
                // The hourly date pattern starts a new file each hour, %i numbers the files within
                // an hour once one passes 1 MiB, and .gz compresses the rolled files.
                fileNamePattern = "${externalFilesDir.absolutePath}/USipLogs_%d{yyyy_MM_dd_HH}_%i.log.gz"
                // Archives are deleted once more than 100 hourly periods or 5 MiB in total are
                // kept.
                maxHistory = 100
                setMaxFileSize(FileSize(1024 * 1024L))
                setTotalSizeCap(FileSize(1024 * 1024 * 5L))
                start()
            }
            fileAppender.apply {
                // The appender is started only after the started policy has been assigned to it.
                this.rollingPolicy = rollingPolicy
                start()
            }
            // ALL lets every level reach the file.
            getLogger().level = Level.ALL
            getLogger().addAppender(fileAppender)
        }
    }

    private fun getLogger(): Logger {
        return loggerLazy.value
    }
}
