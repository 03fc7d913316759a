/*
 * Action run when a Completable completes; it logs the finish through LogHelper for the given tag
 * and status.
 */
package net.evvotec.sip.utils.log

import io.reactivex.rxjava3.functions.Action
import kotlin.jvm.internal.Ref
import net.evvotec.sipdata.utils.log.AppFeature

class LogCompletionAction(
    val tag: String,
    val startTime: Ref.LongRef,
    val logHelper: LogHelper,
    val status: AppFeature.User.Messaging.MessageStatus,
) : Action {

    override fun run() {
        // element is read when run() fires, so a value written into the holder after construction
        // is what gets logged.
        logHelper.logFinished(tag, startTime.element, status)
    }
}
