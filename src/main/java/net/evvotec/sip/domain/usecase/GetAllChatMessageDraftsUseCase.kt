package net.evvotec.sip.domain.usecase

import io.reactivex.rxjava3.core.Single
import net.evvotec.sip.domain.model.messaging.ChatMessageDraft

interface GetAllChatMessageDraftsUseCase {
    /**
     * Returns SingleMap, so implementations must end their chain with map.
     */
    operator fun invoke(): Single<List<ChatMessageDraft>>
}
