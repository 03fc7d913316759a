package net.evvotec.sip.utils.log

import io.reactivex.rxjava3.functions.Consumer
import kotlin.jvm.internal.Ref

/**
 * Log the finish of an operation, including a message and an optional log object
 */
internal class LogSingleSuccessConsumer(
    private val message: String,
    private val startTimeRef: Ref.LongRef,
    private val logHelper: LogHelper
) : Consumer<Any> {

    /**
     * The emitted value is ignored. Only the time since the stored start is logged.
     */
    override fun accept(it: Any) {
        logHelper.logFinished(message, startTimeRef.element, null)
    }
}
