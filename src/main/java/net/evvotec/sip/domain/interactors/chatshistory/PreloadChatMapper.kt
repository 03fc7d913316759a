/*
 * Maps one PreloadedChat to a Completable that loads the chat's last message page and then stores
 * it through StoreLastPageMapper.
 */
package net.evvotec.sip.domain.interactors.chatshistory

import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.functions.Function

internal class PreloadChatMapper(
    val preloader: ChatMessagesPreloader
) : Function<ChatMessagesPreloader.PreloadedChat, CompletableSource> {
    override fun apply(chat: ChatMessagesPreloader.PreloadedChat): CompletableSource {
        // Read on each call, so a changed page size applies to chats mapped afterwards.
        val lastPageSize = preloader.appConfigRepository.messagesPageSize
        return preloader.messagingRepository
            .loadLastPage(chat.chatJid, chat.chatMode, lastPageSize)
            .flatMapCompletable(StoreLastPageMapper(preloader, chat))
    }
}
