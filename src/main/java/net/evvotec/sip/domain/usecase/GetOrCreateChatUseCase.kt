package net.evvotec.sip.domain.usecase

import io.reactivex.rxjava3.core.Single
import net.evvotec.sip.domain.model.messaging.Chat

interface GetOrCreateChatUseCase {

    /**
     * The stored chat with this jid, created when missing.
     */
    fun getOrCreateChat(chatJid: String): Single<Chat>

    operator fun invoke(chatJid: String): Single<Chat> = getOrCreateChat(chatJid)
}
