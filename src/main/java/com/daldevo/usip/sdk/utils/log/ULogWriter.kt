package com.daldevo.usip.sdk.utils.log

import org.pjsip.pjsua2.LogEntry
import org.pjsip.pjsua2.LogWriter

/**
 * Writes wrapped logs from [LogWriter] to [logger].
 *
 * @param logger native logger to be used for the library logs.
 */
class ULogWriter(
    private val logger: Logger,
) : LogWriter() {

    /**
     * Every PjSip entry is tagged ULogType.PjSip, whatever its level.
     */
    override fun write(entry: LogEntry) {
        // The numeric PjSip level is wrapped in ULogLevel. Any level not matched below goes to
        // error with no throwable.
        val logLevel = ULogLevel(entry.level)
        when (logLevel) {
            ULogLevel.TRACE -> logger.verbose(ULogType.PjSip, entry.msg)
            ULogLevel.DEBUG -> logger.debug(ULogType.PjSip, entry.msg)
            ULogLevel.WARNING -> logger.warning(ULogType.PjSip, entry.msg)
            ULogLevel.INFO -> logger.info(ULogType.PjSip, entry.msg)
            // ERROR and the remaining most severe level
            else -> logger.error(ULogType.PjSip, entry.msg, throwable = null)
        }
    }
}
