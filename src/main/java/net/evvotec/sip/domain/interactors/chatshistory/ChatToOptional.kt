/*
 * Wraps each Chat in a non-empty Optional, so a stream can later mix it with empty placeholders.
 */
package net.evvotec.sip.domain.interactors.chatshistory

import io.reactivex.rxjava3.functions.Function
import net.evvotec.sip.domain.model.messaging.Chat
import java.util.Optional

internal object ChatToOptional : Function<Chat, Optional<Chat>> {
    override fun apply(chat: Chat): Optional<Chat> {
        return Optional.of(chat)
    }
}
