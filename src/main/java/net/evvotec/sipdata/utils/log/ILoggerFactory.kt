package net.evvotec.sipdata.utils.log

import android.content.Context

interface ILoggerFactory {

    /**
     * Gives a logger for the level and feature, setting the factory up with Logcat first when
     * nobody has initialized it.
     */
    fun getLogger(
        context: Context,
        appSoftwareLevel: AppSoftwareLevel,
        feature: AppFeature?
    ): Logger

    /**
     * Wraps a logger in another one (decorate first, then build).
     */
    interface ILoggerBuilder {
        fun decorate(logger: ILogger): ILoggerBuilder

        fun build(): ILogger
    }

    /**
     * Ordinals follow declaration order, VERBOSE first and ERROR last.
     */
    enum class LogPriority {
        VERBOSE,
        DEBUG,
        INFO,
        WARNING,
        ERROR
    }

    class NotInitializedException(
        message: String = "The LoggerFactory is not initialized"
    ) : RuntimeException(message)
}
