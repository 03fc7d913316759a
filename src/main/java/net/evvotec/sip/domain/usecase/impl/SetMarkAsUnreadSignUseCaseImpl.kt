package net.evvotec.sip.domain.usecase.impl

import net.evvotec.sip.domain.model.messaging.ChatLastItemInfo
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.internal.operators.completable.CompletableAndThenCompletable
import net.evvotec.sip.domain.model.messaging.Chat
import net.evvotec.sip.domain.model.messaging.MarkAsUnreadSign
import net.evvotec.sip.domain.repository.messaging.IChatMarkAsUnreadSignRepository
import net.evvotec.sip.domain.repository.messaging.IChatRepository
import net.evvotec.sip.domain.repository.messaging.IMessagingRepository
import net.evvotec.sip.domain.usecase.SetMarkAsUnreadSignUseCase
import net.evvotec.sip.utils.extensions.toRxJava3Completable
import net.evvotec.sip.utils.time.ITime

/**
 * Stores the mark-as-unread sign of each chat (not yet synced); when the sign is taken off, the
 * chats are then marked read.
 */
class SetMarkAsUnreadSignUseCaseImpl(
    private val chatMarkAsUnreadSignRepository: IChatMarkAsUnreadSignRepository,
    private val messagingRepository: IMessagingRepository,
    private val chatRepository: IChatRepository,
    private val time: ITime,
) : SetMarkAsUnreadSignUseCase {

    override fun setMarkAsUnreadSign(chats: Collection<Chat>, markAsUnread: Boolean): CompletableAndThenCompletable {
        val sign = MarkAsUnreadSign(isMarked = markAsUnread, isSynced = false)
        val storeSigns = Completable.merge(chats.map {
            chatMarkAsUnreadSignRepository.setMarkAsUnreadSign(it.jid, sign).toRxJava3Completable()
        })
        val markRead = if (markAsUnread) {
            Completable.complete()
        } else {
            Completable.merge(chats.map { chatRepository.markChatAsRead(it.jid) })
        }
        return storeSigns.andThen(markRead) as CompletableAndThenCompletable
    }

    override fun setMarkAsUnreadSign(items: List<ChatLastItemInfo>, markAsUnread: Boolean): Completable {
        val sign = MarkAsUnreadSign(isMarked = markAsUnread, isSynced = false)
        val storeSigns = Completable.merge(items.map {
            chatMarkAsUnreadSignRepository.setMarkAsUnreadSign(it.chatJid, sign).toRxJava3Completable()
        })
        val markRead = if (markAsUnread) {
            Completable.complete()
        } else {
            Completable.merge(items.map { chatRepository.markChatAsRead(it.chatJid) })
        }
        return storeSigns.andThen(markRead)
    }
}
