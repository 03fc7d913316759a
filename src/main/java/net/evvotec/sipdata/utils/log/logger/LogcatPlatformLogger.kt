/*
 * Singleton IPlatformLogger that forwards each call to a logger made on first use, with the call's
 * tag turned into an slf4j marker.
 */
package net.evvotec.sipdata.utils.log.logger

import ch.qos.logback.classic.Logger
import ch.qos.logback.classic.LoggerContext

import net.evvotec.sipdata.utils.log.IPlatformLogger

import org.slf4j.MarkerFactory

object LogcatPlatformLogger : IPlatformLogger {

    private val logger: Logger by lazy {
        // The LoggerContext is created here, separate from the one slf4j's factory returns, so any
        // configuration of that global context does not reach this logger.
        LoggerContext().getLogger(LogcatPlatformLogger::class.java.name)
    }

    override fun logVerbose(tag: String, message: String, throwable: Throwable?) {
        // MarkerFactory returns the same marker for a repeated tag name, so markers are not
        // created anew on each call.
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
