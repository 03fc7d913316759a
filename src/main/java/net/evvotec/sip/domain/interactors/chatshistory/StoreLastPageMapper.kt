/*
 * Turns a loaded MessageHistoryResult into the Completable that applies it to chatRepository for
 * the chat fixed at construction.
 */
package net.evvotec.sip.domain.interactors.chatshistory

import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.functions.Function
import net.evvotec.sip.domain.model.messaging.MessageHistoryResult

internal class StoreLastPageMapper(
    val preloader: ChatMessagesPreloader,
    val chat: ChatMessagesPreloader.PreloadedChat
) : Function<MessageHistoryResult, CompletableSource> {
    override fun apply(result: MessageHistoryResult): CompletableSource {
        // The current user's jid is fetched from the contact repository delegate when each result
        // arrives, not when the mapper is built.
        return preloader.chatRepository
            .applyHistory(
                chat.chatJid,
                result,
                preloader.contactRepository.getCurrentUserDelegate().getUserJid(),
                true
            )
    }
}
