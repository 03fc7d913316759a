/*
 * Failure listener for a smart-reply request: it logs the exception's message and messageCount
 * through the provider's logger, then fails the Single through emitter with that same exception.
 */
package R

import com.google.android.gms.tasks.OnFailureListener
import io.reactivex.rxjava3.core.SingleEmitter
import net.evvotec.sip.data.utils.smartreplies.SmartRepliesProviderImpl

class SmartReplyFailureHandler(
    val provider: SmartRepliesProviderImpl,
    val messageCount: Int,
    val emitter: SingleEmitter<Any>,
) : OnFailureListener {
    override fun onFailure(exception: Exception) {
        provider.logger.logThrowableWithObject(
            exception,
            "Smart replies load failed! Exception=" + exception.message + ". Messages=" + messageCount,
            null,
        )
        emitter.onError(exception)
    }
}
