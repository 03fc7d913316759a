/*
 * Replaces any error with an empty Optional, so an errored chat stream ends with a placeholder
 * instead of failing.
 */
package net.evvotec.sip.domain.interactors.chatshistory

import io.reactivex.rxjava3.functions.Function
import net.evvotec.sip.domain.model.messaging.Chat
import java.util.Optional

internal object OptionalEmptyOnError : Function<Throwable, Optional<Chat>> {
    override fun apply(t: Throwable): Optional<Chat> {
        return Optional.empty()
    }
}
