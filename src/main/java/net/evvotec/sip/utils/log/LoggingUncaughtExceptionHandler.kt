/*
 * Default thread exception handler that logs the throwable as a fatal exception and then hands it
 * on to the earlier handler.
 */
package net.evvotec.sip.utils.log

class LoggingUncaughtExceptionHandler(
    val logger: UncaughtExceptionLogger,
    val defaultHandler: Thread.UncaughtExceptionHandler?
) : Thread.UncaughtExceptionHandler {

    override fun uncaughtException(thread: Thread, e: Throwable) {
        logger.loggerLazy.value.logThrowableWithObject(e, "FATAL EXCEPTION", null)

        // With no earlier handler, nothing more happens after logging.
        defaultHandler?.uncaughtException(thread, e)
    }
}
