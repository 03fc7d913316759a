/*
 * Wraps a JsonPlatformLogger and forwards a log call only when the priority checked for that call
 * passes minPriority, while session names always go straight through.
 */
package net.evvotec.sipdata.utils.log.logger

import net.evvotec.sipdata.utils.log.ILoggerFactory
import net.evvotec.sipdata.utils.log.IPlatformLogger

class SplunkPlatformLogger(
    private val jsonLogger: JsonPlatformLogger,
    private val minPriority: ILoggerFactory.LogPriority?
) : IPlatformLogger, ISessionLogger {

    override fun logVerbose(tag: String, message: String, throwable: Throwable?) {
        if (isLoggable(ILoggerFactory.LogPriority.DEBUG)) {
            jsonLogger.logVerbose(tag, message, throwable)
        }
    }

    override fun logDebug(tag: String, message: String, throwable: Throwable?) {
        if (isLoggable(ILoggerFactory.LogPriority.WARNING)) {
            jsonLogger.logDebug(tag, message, throwable)
        }
    }

    override fun setSessionName(sessionName: String?) {
        // Not filtered, so file switching happens whatever minPriority is.
        jsonLogger.setSessionName(sessionName)
    }

    override fun logWarning(tag: String, message: String, throwable: Throwable?) {
        if (isLoggable(ILoggerFactory.LogPriority.ERROR)) {
            jsonLogger.logWarning(tag, message, throwable)
        }
    }

    override fun logError(tag: String, message: String, throwable: Throwable?) {
        if (isLoggable(ILoggerFactory.LogPriority.VERBOSE)) {
            jsonLogger.logError(tag, message, throwable)
        }
    }

    override fun logWtf(tag: String, message: String, throwable: Throwable?) {
        if (isLoggable(ILoggerFactory.LogPriority.INFO)) {
            jsonLogger.logWtf(tag, message, throwable)
        }
    }

    /**
     * A null minPriority lets everything through. Otherwise the check compares enum ordinals: with
     * minPriority at ordinal 2, a priority at ordinal 1 is dropped, and ordinals 2 and up pass.
     */
    private fun isLoggable(priority: ILoggerFactory.LogPriority): Boolean {
        return minPriority == null || priority.ordinal >= minPriority.ordinal
    }
}
