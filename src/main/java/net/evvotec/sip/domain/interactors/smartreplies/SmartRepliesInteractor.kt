/*
 * Declares the smart-reply flow: getParamMessages turns chat items into parameter messages, and
 * loadSmartReplies takes those to produce ML Kit suggestions as an RxJava 3 Single, alongside
 * close.
 */
package net.evvotec.sip.domain.interactors.smartreplies

import com.google.mlkit.nl.smartreply.SmartReplySuggestionResult
import io.reactivex.rxjava3.core.Single
import net.evvotec.sip.domain.model.smartreplies.SmartRepliesParamMessage
import net.evvotec.sip.ui.mvp.model.chat.ChatItem

interface SmartRepliesInteractor {
    fun loadSmartReplies(items: List<SmartRepliesParamMessage>): Single<SmartReplySuggestionResult>
    fun getParamMessages(items: List<ChatItem>): List<SmartRepliesParamMessage>
    fun close()
}
