/*
 * Wraps a Completable so that subscribe, complete, error and dispose each report to the shared
 * LogHelper under one tag and message status. The same startTime holder goes to both the start
 * consumer and the completion action, so they work on one value.
 */
package net.evvotec.sip.utils.log

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.core.CompletableTransformer
import kotlin.jvm.internal.Ref
import net.evvotec.sipdata.utils.log.AppFeature

class CompletableLogTransformer(
    val tag: String,
    val startTime: Ref.LongRef,
    val logHelper: LogHelper,
    val status: AppFeature.User.Messaging.MessageStatus,
) : CompletableTransformer {

    override fun apply(upstream: Completable): CompletableSource {
        return upstream
            .doOnSubscribe(LogCompletableStartConsumer(tag, startTime, logHelper, status))
            .doOnComplete(LogCompletionAction(tag, startTime, logHelper, status))
            .doOnError(LogCompletableErrorConsumer(logHelper, tag, status))
            .doOnDispose { logHelper.logCancelled(tag, status) }
    }
}
