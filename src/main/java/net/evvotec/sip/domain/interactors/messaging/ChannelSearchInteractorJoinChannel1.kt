/*
 * Saves a channel fetched from the server using its own jid, name, description, participants and
 * mode, and passes true as the last createChat flag, where the not joined fallback passes false.
 */
package net.evvotec.sip.domain.interactors.messaging

import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.functions.Function
import net.evvotec.sip.domain.model.messaging.Chat

internal class ChannelSearchInteractorJoinChannel1(val interactor: ChannelSearchInteractor) : Function<Chat, CompletableSource> {

    override fun apply(channel: Chat): CompletableSource {
        return interactor.chatRepository.createChat(
            channel.chatJid,
            channel.name,
            channel.description,
            channel.participants,
            channel.mode,
            true
        )
    }
}
