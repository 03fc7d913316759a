/*
 * Fetches a chat by jid from the messaging repository and stores it locally through
 * createChatAndSend. The fetched chat is emitted whether or not that local step succeeds, so a
 * storage problem never hides the fetched channel.
 */
package net.evvotec.sip.domain.usecase.impl

import io.reactivex.rxjava3.core.Single
import net.evvotec.sip.di.application.user.UserScope
import net.evvotec.sip.domain.model.messaging.Chat
import net.evvotec.sip.domain.repository.messaging.IChatRepository
import net.evvotec.sip.domain.repository.messaging.IMessagingRepository
import net.evvotec.sip.domain.usecase.RequestAndSaveChannelUseCase

@UserScope
class RequestAndSaveChannelUseCaseImpl(
    private val messagingRepository: IMessagingRepository,
    private val chatRepository: IChatRepository
) : RequestAndSaveChannelUseCase {

    /**
     * Errors from the fetch itself still reach the subscriber, because the error handling below
     * covers only the chat creation.
     */
    override fun requestAndSaveChannel(chatJid: String): Single<Chat> {
        return (messagingRepository.getMessageOrFallback(chatJid) as Single<Chat>)
            .flatMap {
                // onErrorComplete turns a failed createChatAndSend into completion, and
                // toSingleDefault then emits the fetched channel in both outcomes.
                Single.just(it)
                    .flatMap { channel ->
                        chatRepository.createChatAndSend(
                            channel.jid,
                            channel.name,
                            channel.description,
                            channel.participants,
                            channel.mode
                        )
                            .onErrorComplete()
                            .toSingleDefault(channel)
                    }
            }
    }
}
