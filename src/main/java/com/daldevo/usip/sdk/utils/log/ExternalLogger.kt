package com.daldevo.usip.sdk.utils.log

/**
 * Implemented together with Logger by SipLogger, so one object both logs and accepts an external
 * sink.
 */
interface ExternalLogger {

    /**
     * Enables external logging for the library.
     * @param logger The implementation of the external logger.
     */
    fun setLogger(logger: Logger?)
}
