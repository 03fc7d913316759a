/*
 * Fetches the stored draft for one chat from IChatMessageDraftRepository and exposes it as an
 * RxJava 3 Single. The !! turns a null item coming out of the conversion into a
 * NullPointerException, which the Single emits as an error rather than passing on a null value.
 */
package net.evvotec.sip.domain.usecase.impl

import io.reactivex.rxjava3.core.Single
import net.evvotec.sip.di.application.user.UserScope
import net.evvotec.sip.domain.model.messaging.ChatMessageDraft
import net.evvotec.sip.domain.repository.contacts.newcontacts.IContactRepository
import net.evvotec.sip.domain.repository.messaging.IAttachmentsRepository
import net.evvotec.sip.domain.repository.messaging.IChatMessageDraftRepository
import net.evvotec.sip.domain.usecase.GetChatMessageDraftUseCase
import net.evvotec.sip.utils.extensions.toRxJava3Single

@UserScope
class GetChatMessageDraftUseCaseImpl(
    private val chatMessageDraftRepository: IChatMessageDraftRepository,
    private val attachmentsRepository: IAttachmentsRepository,
    private val contactRepository: IContactRepository,
) : GetChatMessageDraftUseCase {

    override fun getChatMessageDraft(chatJid: String): Single<ChatMessageDraft> {
        // A chat with no stored draft emits ChatMessageDraft.EMPTY; the RxJava 1 result is
        // converted to RxJava 3 at the end.
        return chatMessageDraftRepository.getDraft(chatJid).toRxJava3Single().map { it!! }
    }
}
