package net.evvotec.sip.domain.usecase

import io.reactivex.rxjava3.core.Single
import net.evvotec.sip.domain.model.messaging.ChatMessageDraft

interface GetChatMessageDraftUseCase {
    /**
     * A chat with no stored draft emits ChatMessageDraft.EMPTY.
     */
    fun getChatMessageDraft(jid: String): Single<ChatMessageDraft>
}
