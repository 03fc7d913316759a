/*
 * Fallback for a failed chat lookup: it ignores the error and saves the channel from the caller's
 * values, with PUBLIC mode and false as the last flag.
 */
package net.evvotec.sip.domain.interactors.messaging

import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.functions.Function
import net.evvotec.sip.domain.model.messaging.ChatMode

internal class ChannelSearchInteractorSaveNotJoinedChannel1(val interactor: ChannelSearchInteractor, val jid: String, val displayName: String?, val description: String?, val participantJids: Collection<String>) : Function<Throwable, CompletableSource> {

    /**
     * Errors from this createChat call reach the subscriber unchanged.
     */
    override fun apply(it: Throwable): CompletableSource {
        return interactor.chatRepository.createChat(
          jid,
          displayName,
          description,
          participantJids,
          ChatMode.PUBLIC,
          false
        )
    }
}
