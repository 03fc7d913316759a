/*
 * Holds the logger to decorate in a ThreadLocal, so decorate and build must be called on the same
 * thread; build wraps that logger in a CrashlyticsLogger.
 */
package net.evvotec.sip.utils.log

import net.evvotec.sipdata.utils.log.ILogger
import net.evvotec.sipdata.utils.log.ILoggerFactory

class CrashlyticsLoggerBuilder: ILoggerFactory.ILoggerBuilder {

    private var pendingLogger = ThreadLocal<ILogger>()

    @Throws(IllegalArgumentException::class)
    override fun build(): ILogger {
        // Throws if decorate has not been called on the current thread.
        return pendingLogger.get()?.let(::CrashlyticsLogger)
            ?: throw IllegalArgumentException("${CrashlyticsLogger::class.java.simpleName} decorates nothing")
    }

    override fun decorate(logger: ILogger): ILoggerFactory.ILoggerBuilder {
        pendingLogger.set(logger)
        return this
    }
}
