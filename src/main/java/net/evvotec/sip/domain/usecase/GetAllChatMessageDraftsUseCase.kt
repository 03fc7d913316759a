package net.evvotec.sip.domain.usecase

import io.reactivex.rxjava3.internal.operators.single.SingleMap

interface GetAllChatMessageDraftsUseCase {
    /**
     * Returns SingleMap, so implementations must end their chain with map.
     */
    operator fun invoke(): SingleMap<*>
}
