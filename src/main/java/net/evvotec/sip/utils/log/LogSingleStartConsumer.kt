package net.evvotec.sip.utils.log

import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import kotlin.jvm.internal.Ref

/**
 * Log the start of an operation, including a start time and an optional log object
 */
internal class LogSingleStartConsumer(
    private val message: String,
    private val startTimeRef: Ref.LongRef,
    private val logHelper: LogHelper
) : Consumer<Disposable> {

    /**
     * Same as the Completable variant, except the status is always null.
     */
    override fun accept(it: Disposable) = with(logHelper) {
        startTimeRef.element = logStarted(message, null)
    }
}
