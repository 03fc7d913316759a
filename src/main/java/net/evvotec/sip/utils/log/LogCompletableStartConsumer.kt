package net.evvotec.sip.utils.log

import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import kotlin.jvm.internal.Ref
import net.evvotec.sipdata.utils.log.AppFeature

/**
 * Log the start of an operation, including a start time and an optional log object
 */
internal class LogCompletableStartConsumer(
    private val message: String,
    private val startTimeRef: Ref.LongRef,
    private val logHelper: LogHelper,
    private val status: AppFeature.User.Messaging.MessageStatus?
) : Consumer<Disposable> {

    /**
     * Runs at subscribe and stores the start time in the shared holder. The matching finish log
     * computes its duration from that value.
     */
    override fun accept(it: Disposable) = with(logHelper) {
        startTimeRef.element = logStarted(message, status)
    }
}
