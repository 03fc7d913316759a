package net.evvotec.sip.domain.usecase

import io.reactivex.rxjava3.internal.operators.completable.CompletableOnErrorComplete
import net.evvotec.sip.domain.model.messaging.Chat

interface SetMuteChatUseCase {

    /**
     * onErrorComplete turns failures into completion, so callers cannot tell whether muting
     * succeeded.
     */
    fun setMuteChat(chats: MutableCollection<Chat>, isMute: Boolean): CompletableOnErrorComplete
}
