/*
 * Implements LogWriterFactory by wrapping each given Logger in a new ULogWriter.
 */
package com.daldevo.usip.sdk.utils.log

class ULogWriterFactory : LogWriterFactory {

    override fun createWriter(logger: Logger) = ULogWriter(logger)
}
