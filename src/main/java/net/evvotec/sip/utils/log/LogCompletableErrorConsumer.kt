package net.evvotec.sip.utils.log

import io.reactivex.rxjava3.functions.Consumer
import net.evvotec.sipdata.utils.log.AppFeature

/**
 * Log failed operations with an associated error and optional log object
 */
internal class LogCompletableErrorConsumer(
    private val logHelper: LogHelper,
    private val message: String,
    private val status: AppFeature.User.Messaging.MessageStatus?
) : Consumer<Throwable> {

    /**
     * Only logs. The error is neither swallowed nor changed and still reaches downstream.
     */
    override fun accept(e: Throwable) {
        logHelper.logFailed(message, e, status)
    }
}
