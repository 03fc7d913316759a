package net.evvotec.sip.domain.usecase.impl

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.internal.operators.completable.CompletableOnErrorComplete
import net.evvotec.sip.domain.model.messaging.Chat
import net.evvotec.sip.domain.repository.messaging.IChatMuteStatusRepository
import net.evvotec.sip.domain.repository.messaging.IMessagingRepository
import net.evvotec.sip.domain.usecase.SetMuteChatUseCase
import net.evvotec.sip.utils.extensions.toRxJava3Completable

/**
 * Mutes or unmutes the given chats in the stored mute statuses.
 */
class SetMuteChatUseCaseImpl(
    private val chatMuteStatusRepository: IChatMuteStatusRepository,
    private val messagingRepository: IMessagingRepository,
) : SetMuteChatUseCase {

    override fun setMuteChat(chats: MutableCollection<Chat>, isMute: Boolean): CompletableOnErrorComplete {
        val chatJids = chats.map { it.jid }
        val change = if (isMute) {
            chatMuteStatusRepository.muteChats(chatJids)
        } else {
            chatMuteStatusRepository.unmuteChats(chatJids)
        }
        return change.toRxJava3Completable().onErrorComplete() as CompletableOnErrorComplete
    }

    override fun invoke(chatJids: List<String>, isMute: Boolean): Completable {
        val change = if (isMute) {
            chatMuteStatusRepository.muteChats(chatJids)
        } else {
            chatMuteStatusRepository.unmuteChats(chatJids)
        }
        // The chat server keeps the user's muted chats too (ips:xmpp:mute).
        return change.toRxJava3Completable().andThen(messagingRepository.setChatsMuted(chatJids, isMute)).onErrorComplete()
    }
}
