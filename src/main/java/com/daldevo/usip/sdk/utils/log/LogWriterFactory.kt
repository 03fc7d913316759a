package com.daldevo.usip.sdk.utils.log

/**
 * Creates [ULogWriter]s that forward PjSip log entries to a [Logger].
 */
interface LogWriterFactory {

    /**
     * Creates new [ULogWriter] wrapping [logger].
     *
     * @param logger native logger to be used by wrapped [ULogWriter]
     */
    fun createWriter(logger: Logger): ULogWriter
}
