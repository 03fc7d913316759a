package net.evvotec.sipdata.utils.log.logger

import ch.qos.logback.classic.Logger

import java.io.File

import net.evvotec.sipdata.utils.log.IPlatformLogger
import net.evvotec.sipdata.utils.log.util.ManualRollingPolicy

import org.slf4j.MarkerFactory

class JsonPlatformLogger(
    loggerName: String,
    directory: File,
    fileNamePrefix: String
) : IPlatformLogger, ISessionLogger {

    /**
     * Built once and shared by the logger and setSessionName, so pattern changes reach the
     * logger's rollover.
     */
    private val rollingPolicy: ManualRollingPolicy by lazy {
        manualRollingPolicy(fileNamePrefix, directory)
    }

    private val logger: Logger by lazy { this.loggerInitializer(loggerName, rollingPolicy) }

    override fun logVerbose(tag: String, message: String, throwable: Throwable?) {
        logger.debug(MarkerFactory.getMarker(tag), message, throwable)
    }

    override fun logDebug(tag: String, message: String, throwable: Throwable?) {
        logger.warn(MarkerFactory.getMarker(tag), message, throwable)
    }

    /**
     * A name that differs from the current pattern resets the index to 0 and sets the pattern
     * "<name>_%i.log". A null name, or the same name again, keeps the pattern and bumps the index.
     * Either way, a rollover is requested.
     */
    override fun setSessionName(sessionName: String?) {
        rollingPolicy.run {
            sessionName?.plus("_%i.log")?.takeIf { it != filePattern }?.let {
                index = 0
                filePattern = it
                rolloverRequested = true
            } ?: run {
                index++
                rolloverRequested = true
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
}
