package net.evvotec.sipdata.utils.log

/**
 * Exposes stopping file logging only; starting is not part of it.
 */
internal interface ILogWriter {
    fun stopFileLogging()
}
