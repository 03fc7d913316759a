/*
 * Finds the chat for a JID and returns it, or builds and saves a new one when the repository
 * reports that the chat is missing. The SMS or regular mode of a new chat comes from the synced
 * domain check. If that check fails, a case-insensitive "sms" substring in the JID decides
 * instead. A new chat goes from the nested factory to the repository save and, for regular chats,
 * through a contact lookup first. Any error other than not-found is passed through unchanged. A
 * failed creation is reported as the original not-found error.
 */
package net.evvotec.sip.domain.usecase.impl

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleTransformer
import net.evvotec.sip.di.application.user.UserScope
import net.evvotec.sip.domain.model.messaging.Chat
import net.evvotec.sip.domain.model.messaging.ChatMode
import net.evvotec.sip.domain.model.messaging.exceptions.ChatNotFoundException
import net.evvotec.sip.domain.repository.contacts.newcontacts.IContactRepository
import net.evvotec.sip.domain.repository.messaging.IChatRepository
import net.evvotec.sip.domain.repository.messaging.IMessagingRepository
import net.evvotec.sip.domain.usecase.GetOrCreateChatUseCase
import net.evvotec.sip.domain.usecase.GetSingleContactByJidUseCase
import net.evvotec.sip.utils.messaging.JidUtils
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.lazyLogger

@UserScope
class GetOrCreateChatUseCaseImpl(
    private val messagingRepository: IMessagingRepository,
    private val chatRepository: IChatRepository,
    private val chatFactory: ChatFactory,
    private val getSingleContactByJidUseCase: GetSingleContactByJidUseCase,
    private val contactRepository: IContactRepository,
) : GetOrCreateChatUseCase {

    private val logger by lazyLogger(AppSoftwareLevel.Domain, AppFeature.User.Messaging)

    override fun getOrCreateChat(chatJid: String): Single<Chat> =
        messagingRepository
            .fetchSyncState(false)
            .map { domain -> JidUtils.isInDomain(chatJid, domain) }
            // Fall back to checking the JID itself when the domain can't be loaded
            .onErrorReturnItem(chatJid.contains("sms", ignoreCase = true))
            .flatMap { isSmsChat ->
                val currentUserDelegate = contactRepository.getCurrentUserDelegate().getUserJid()
                // The lookup takes the current user's JID as well as the chat JID. Only a
                // ChatNotFoundException leads to creation.
                return@flatMap chatRepository.getChatIdForNumber(
                    chatJid,
                    currentUserDelegate,
                )
                    .onErrorResumeNext { throwable ->
                        if (throwable is ChatNotFoundException) {
                            saveChat(
                                chatJid = chatJid,
                                isSms = isSmsChat,
                            )
                                // Report the original lookup error if creating the chat fails
                                .onErrorResumeNext { Single.error(throwable) }
                        } else {
                            Single.error(throwable)
                        }
                    }
            }
            .doOnSuccess { chat ->
                if (chat.participantJids.isEmpty()) {
                    // A chat with no participants is only logged and is still emitted.
                    logger.logObject("[GetOrCreateChatUseCase return chat with empty participants, chatJid:$chatJid]", null)
                }
            }

    private fun saveChat(
        chatJid: String,
        isSms: Boolean,
    ): Single<Chat> {
        val chat = chatFactory.buildChatForNumber(
            chatJid = chatJid,
            isSms = isSms,
        )
        // The save Completable is turned into a Single that emits the same chat instance built
        // above.
        return chatRepository.saveChat(chat)
            .toSingleDefault(chat)
            .compose(SingleTransformer<Chat, Chat> { chatSingle ->
                if (!isSms) { // Save Contact for regular mode
                    // For a regular chat, the contact lookup runs first and its result is dropped.
                    // The save is subscribed only after that lookup succeeds, so a failed lookup
                    // means the chat is never saved.
                    getSingleContactByJidUseCase.getSingleContactByJid(chatJid).flatMap { chatSingle }
                } else {
                    chatSingle
                }
            })
    }

    @UserScope
    class ChatFactory {

        fun buildChatForNumber(
            chatJid: String,
            isSms: Boolean,
        ): Chat {
            // Only the JID and the mode vary. All numeric fields start at 0, the flags are false
            // and the optional fields are null. The chat JID is then added as the one participant.
            return Chat(
                chatJid,
                "",
                if (isSms) ChatMode.SMS else ChatMode.REGULAR,
                0L,
                false,
                false,
                false,
                null,
                0L,
                null,
                0L,
                null,
                0L,
                0L,
            ).apply {
                addParticipant(chatJid)
            }
        }
    }
}
