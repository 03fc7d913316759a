package net.evvotec.sipdata.utils.log.logger

import ch.qos.logback.classic.Logger

import java.io.File

import net.evvotec.sipdata.utils.log.IPlatformLogger

import org.slf4j.MarkerFactory

class DefaultPlatformLogger(
    loggerName: String,
    directory: File,
    fileNamePrefix: String
) : IPlatformLogger {

    private val fileNamePattern = "${directory.absolutePath}/" +
            "${fileNamePrefix}_%d{yyyy_MM_dd_HH}_%i.log.gz"

    /**
     * Built on the first log call, not in the constructor.
     */
    private val logger: Logger by lazy { this.loggerInitializer(loggerName) }

    /**
     * The tag travels as a marker, which JsonLayout writes as "source".
     */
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
}
