/*
 * Wraps a Single so that subscribe, success, error and dispose each report to the shared LogHelper
 * under one tag, with a null message status. The start and success consumers share one startTime
 * holder, so the success log works with the value set at subscription.
 */
package net.evvotec.sip.utils.log

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.core.SingleTransformer
import kotlin.jvm.internal.Ref

class SingleLogTransformer<T : Any>(
    val tag: String,
    val startTime: Ref.LongRef,
    val logHelper: LogHelper
) : SingleTransformer<T, T> {

    override fun apply(upstream: Single<T>): SingleSource<T> {
        return upstream
            .doOnSubscribe(LogSingleStartConsumer(tag, startTime, logHelper))
            .doOnSuccess(LogSingleSuccessConsumer(tag, startTime, logHelper))
            .doOnError(LogSingleErrorConsumer(logHelper, tag))
            .doOnDispose { logHelper.logCancelled(tag, null) }
    }
}
