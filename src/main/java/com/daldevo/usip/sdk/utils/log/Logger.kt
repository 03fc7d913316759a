package com.daldevo.usip.sdk.utils.log

/**
 * Unified logging API of the library.
 *
 * Log messages are categorized by two dimensions:
 * - [ULogType]: description of place where log message appears.
 * - "logLevel" - message detail level.
 * Implementor can decide how to handle every combination of those dimensions.
 */
interface Logger {

    /**
     * Logs message for the given [type] with a detailed level of `INFO`.
     */
    fun info(type: ULogType?, message: String)

    /**
     * Logs message for the given [type] with a detailed level of `ERROR`.
     */
    fun error(type: ULogType, message: String?, throwable: Throwable?)

    /**
     * Logs message for the given [type] with a detailed level of `DEBUG`.
     */
    fun debug(type: ULogType, message: String)

    /**
     * Logs message for the given [type] with a detailed level of `WARNING`.
     */
    fun warning(type: ULogType?, message: String)

    /**
     * Logs message for the given [type] with a detailed level of `VERBOSE`.
     */
    fun verbose(type: ULogType, message: String)
}
