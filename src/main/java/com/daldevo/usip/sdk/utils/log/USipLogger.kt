/*
 * Forwards each Logger call to an optional delegate set through setLogger; before one is set,
 * every call is dropped without effect.
 */
package com.daldevo.usip.sdk.utils.log

class USipLogger : SipLogger {

    private var logger: Logger? = null

    override fun info(type: ULogType?, message: String) {
        logger?.info(type, message)
    }

    override fun error(type: ULogType, message: String?, throwable: Throwable?) {
        logger?.error(type, message, throwable)
    }

    override fun debug(type: ULogType, message: String) {
        logger?.debug(type, message)
    }

    override fun warning(type: ULogType?, message: String) {
        logger?.warning(type, message)
    }

    override fun verbose(type: ULogType, message: String) {
        logger?.verbose(type, message)
    }

    override fun setLogger(logger: Logger?) {
        // A null argument returns before assignment, so the current delegate stays in place and
        // the debug line below is skipped.
        this.logger = logger ?: return
        debug(ULogType.Sdk, "External logger is set")
    }
}
