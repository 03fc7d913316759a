package net.evvotec.sipdata.utils.log

/**
 * The backend that writes output. LoggerFactory falls back to LogcatPlatformLogger, and throwable
 * is optional at every level.
 */
interface IPlatformLogger {

    fun logVerbose(tag: String, message: String, throwable: Throwable? = null)

    fun logDebug(tag: String, message: String, throwable: Throwable? = null)

    /**
     * Backends without an info level of their own write it at debug level.
     */
    fun logInfo(tag: String, message: String) = logDebug(tag, message)

    fun logError(tag: String, message: String, throwable: Throwable? = null)

    fun logWtf(tag: String, message: String, throwable: Throwable? = null)

    fun logWarning(tag: String, message: String, throwable: Throwable? = null)
}
