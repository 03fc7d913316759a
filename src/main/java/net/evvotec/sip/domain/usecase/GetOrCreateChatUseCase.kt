package net.evvotec.sip.domain.usecase

import io.reactivex.rxjava3.internal.operators.single.SingleDoOnSuccess

interface GetOrCreateChatUseCase {

    /**
     * The doOnSuccess side effect runs once per subscriber, so subscribing twice repeats it.
     */
    fun getOrCreateChat(chatJid: String): SingleDoOnSuccess<*>
}
