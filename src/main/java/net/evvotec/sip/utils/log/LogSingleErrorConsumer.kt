package net.evvotec.sip.utils.log

import io.reactivex.rxjava3.functions.Consumer

/**
 * Log failed operations with an associated error and optional log object
 */
internal class LogSingleErrorConsumer(
    private val logHelper: LogHelper,
    private val message: String
) : Consumer<Throwable> {

    /**
     * Always logs without a message status.
     */
    override fun accept(e: Throwable) {
        logHelper.logFailed(message, e, null)
    }
}
