/*
 * Mutes or unmutes chats according to isMute, with the chats given either as Chat objects or as
 * JID strings.
 */
package net.evvotec.sip.domain.usecase

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.internal.operators.completable.CompletableOnErrorComplete
import net.evvotec.sip.domain.model.messaging.Chat

interface SetMuteChatUseCase {

    /**
     * The return type is CompletableOnErrorComplete, a subclass of Completable, so it composes
     * like any Completable. The chats collection is declared mutable.
     */
    fun setMuteChat(chats: MutableCollection<Chat>, isMute: Boolean): CompletableOnErrorComplete

    /**
     * Same as setMuteChat, for chats given by their JIDs.
     */
    operator fun invoke(chatJids: List<String>, isMute: Boolean): Completable
}
