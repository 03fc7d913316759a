/*
 * Cleans up local state for a deleted chat. It removes the chat, then clears its mute status, then
 * removes its unread mark.
 */
package net.evvotec.sip.domain.usecase.impl

import io.reactivex.rxjava3.core.Completable
import net.evvotec.sip.di.application.user.UserScope
import net.evvotec.sip.domain.repository.messaging.IChatMarkAsUnreadSignRepository
import net.evvotec.sip.domain.repository.messaging.IChatMuteStatusRepository
import net.evvotec.sip.domain.repository.messaging.IChatRepository
import net.evvotec.sip.domain.usecase.ProcessChatDeletedEventUseCase
import net.evvotec.sip.utils.extensions.RxExtensions

@UserScope
class ProcessChatDeletedEventUseCaseImpl(
    private val chatRepository: IChatRepository,
    private val chatMuteStatusRepository: IChatMuteStatusRepository,
    private val chatMarkAsUnreadSignRepository: IChatMarkAsUnreadSignRepository,
) : ProcessChatDeletedEventUseCase {

    override fun processChatDeletedEvent(chatJid: String): Completable = chatRepository.deleteChat(chatJid)
        .andThen(RxExtensions.lift(chatMuteStatusRepository.unmute(chatJid)))
        .andThen(RxExtensions.lift(chatMarkAsUnreadSignRepository.removeUnreadSign(chatJid)))
}
