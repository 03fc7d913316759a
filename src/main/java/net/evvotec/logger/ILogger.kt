package net.evvotec.logger

/**
 * Sink that AppLogger calls after its isLoggable check, with the prefix already applied.
 */
interface ILogger {
    /**
     * Records the given info.
     *
     * @param level log level
     * @param tag tag of the logged action
     * @param text description of the logged action
     * @param throwable an optional exception to include in the logging
     */
    fun log(
        level: LogLevel,
        tag: String,
        text: String,
        throwable: Throwable?
    )
}
