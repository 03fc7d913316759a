package net.evvotec.sip.domain.usecase

import io.reactivex.rxjava3.core.Single
import net.evvotec.sip.domain.model.messaging.ChatMessageDraft

interface GetAllChatMessageDraftsUseCase {
    /**
     * All stored drafts, each mapped to the domain model.
     */
    operator fun invoke(): Single<List<ChatMessageDraft>>
}
