/*
 * Keeps only the present chats and unwraps them, in order; e.g. [Optional.of(a), empty,
 * Optional.of(b)] becomes [a, b].
 */
package net.evvotec.sip.domain.interactors.chatshistory

import io.reactivex.rxjava3.functions.Function
import net.evvotec.sip.domain.model.messaging.Chat
import java.util.Optional

internal object PresentChatsCollector : Function<List<Optional<Chat>>, List<Chat>> {

    override fun apply(optionals: List<Optional<Chat>>): List<Chat> =
        optionals.filter(Optional<*>::isPresent)
            .map(Optional<Chat>::get)
}
