/*
 * Success callback for a smart-reply request; each call ends emitter exactly once. A result with
 * status 0 becomes a list of SmartRepliesSuggestion built from each suggestion's text, and that
 * list is logged with its size. Any other status is logged and emitted as an IllegalStateException
 * that names the status.
 */
package R

import com.google.mlkit.nl.smartreply.SmartReplySuggestionResult
import io.reactivex.rxjava3.core.SingleEmitter
import net.evvotec.sip.data.utils.smartreplies.SmartRepliesProviderImpl
import net.evvotec.sip.domain.model.smartreplies.SmartRepliesSuggestion

class SmartReplySuccessHandler(
    val provider: SmartRepliesProviderImpl,
    val messageCount: Int,
    val emitter: SingleEmitter<Any>,
) : (Any?) -> Unit {
    override fun invoke(o: Any?) {
        val smartReplySuggestionResult = o as SmartReplySuggestionResult
        if (smartReplySuggestionResult.status == 0) {
            val replies = smartReplySuggestionResult.suggestions.map { suggestion ->
                SmartRepliesSuggestion(suggestion.text)
            }
            provider.logger.logObjectDebug(
                "Smart replies load finished with success! Messages=" + messageCount + ", replies=" + replies.size,
                null,
            )
            emitter.onSuccess(replies)
        } else {
            provider.logger.logObjectDebug(
                "Smart replies failed with result=" + smartReplySuggestionResult + "! Messages=" + messageCount,
                null,
            )
            // A non-zero status reaches the caller as an error, so in this case the Single never
            // succeeds with an empty list.
            emitter.onError(IllegalStateException("Invalid result=" + smartReplySuggestionResult.status))
        }
    }
}
