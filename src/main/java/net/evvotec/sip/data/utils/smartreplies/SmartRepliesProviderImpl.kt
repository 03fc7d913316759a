/*
 * Converts chat messages into ML Kit text messages and asks the ML Kit smart-reply client for
 * suggestions, returning the outcome as an RxJava Single. The client is created lazily on first
 * use by either load or close and then kept, so a load after close reuses that same closed
 * instance. Log lines mark successful suggestions and closing.
 */
package net.evvotec.sip.data.utils.smartreplies

import com.google.mlkit.nl.smartreply.SmartReply
import com.google.mlkit.nl.smartreply.SmartReplySuggestionResult
import com.google.mlkit.nl.smartreply.TextMessage
import app.sip.deferred.CasComponentInitializer
import io.reactivex.rxjava3.core.Single
import net.evvotec.sip.domain.model.smartreplies.SmartRepliesParamMessage
import net.evvotec.sipdata.utils.log.Logger

class SmartRepliesProviderImpl(
    private val logger: Logger,
    private val scheduler: CasComponentInitializer
) : SmartRepliesProvider {

    private val generator by lazy {
        SmartReply.getClient()
    }

    override fun load(chatMessages: List<SmartRepliesParamMessage>): Single<SmartReplySuggestionResult> {
        val messages = mutableListOf<TextMessage>()

        val messagesCount = chatMessages.size
        // Messages are sorted by timestamp, oldest first, before conversion; incoming ones are
        // tied to the remote user id, all others to the local user.
        chatMessages.sortedBy { it.timestamp }.forEach { smartReplyMessage ->
            val msg = if (smartReplyMessage.isIncoming)
                TextMessage.createForRemoteUser(
                    smartReplyMessage.text,
                    smartReplyMessage.timestamp,
                    smartReplyMessage.userId
                )
            else
                TextMessage.createForLocalUser(smartReplyMessage.text, smartReplyMessage.timestamp)

            messages.add(msg)
        }
        // The request runs only when the Single is subscribed, and each subscription sends a new
        // request over the same prepared list.
        return Single.create { emitter ->
            generator.suggestReplies(messages)
                .addOnSuccessListener { result ->
                    logger.d("Smart replies suggested for $messagesCount messages.", null)
                    emitter.onSuccess(result)
                }
                .addOnFailureListener { error -> emitter.onError(error) }
        }
    }

    override fun close() {
        logger.d("Smart replies state changed: Closed.", null)
        generator.close()
    }
}
