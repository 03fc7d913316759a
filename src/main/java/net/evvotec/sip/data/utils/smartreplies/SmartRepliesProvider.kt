/*
 * Contract for turning a list of chat messages into one asynchronous smart-reply suggestion
 * result, and for releasing the client that produces it.
 */
package net.evvotec.sip.data.utils.smartreplies

import com.google.mlkit.nl.smartreply.SmartReplySuggestionResult
import io.reactivex.rxjava3.core.Single
import net.evvotec.sip.domain.model.smartreplies.SmartRepliesParamMessage

interface SmartRepliesProvider {
    fun load(chatMessages: List<SmartRepliesParamMessage>): Single<SmartReplySuggestionResult>

    fun close()
}
