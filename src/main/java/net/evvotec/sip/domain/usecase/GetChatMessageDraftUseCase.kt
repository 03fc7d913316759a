package net.evvotec.sip.domain.usecase

import io.reactivex.rxjava3.internal.operators.single.SingleDefer

interface GetChatMessageDraftUseCase {
    /**
     * Deferred: nothing runs until subscription, and each subscription rebuilds the lookup.
     */
    fun getChatMessageDraft(jid: String): SingleDefer<*>
}
