/*
 * Loads smart-reply suggestions for the given parameter messages and emits one ML Kit
 * SmartReplySuggestionResult through a Single.
 */
package net.evvotec.sip.domain.usecase

import com.google.mlkit.nl.smartreply.SmartReplySuggestionResult
import io.reactivex.rxjava3.core.Single
import net.evvotec.sip.domain.model.smartreplies.SmartRepliesParamMessage

interface SmartRepliesLoadUseCase {
    fun loadSmartReplies(messages: List<SmartRepliesParamMessage>): Single<SmartReplySuggestionResult>
}
