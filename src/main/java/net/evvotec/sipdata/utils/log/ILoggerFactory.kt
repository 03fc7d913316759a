package net.evvotec.sipdata.utils.log

interface ILoggerFactory {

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

    class NotInitializedException : RuntimeException("The LoggerFactory is not initialized")
}
