package net.evvotec.sip.domain.interactors.chatshistory

import net.evvotec.sip.di.application.user.UserScope
import net.evvotec.sip.domain.model.messaging.MarkAsUnreadSign
import net.evvotec.sip.domain.repository.messaging.IChatMarkAsUnreadSignRepository

@UserScope
class ChatsMarkAsUnreadSignsProvider(
    private val chatMarkAsUnreadSignRepository: IChatMarkAsUnreadSignRepository,
) {
    /** Marks the chat unread locally; the sign is synced later. */
    fun markAsUnread(chatJid: String): rx.Completable =
        chatMarkAsUnreadSignRepository.setMarkAsUnreadSign(chatJid, MarkAsUnreadSign(isMarked = true, isSynced = false))
}
