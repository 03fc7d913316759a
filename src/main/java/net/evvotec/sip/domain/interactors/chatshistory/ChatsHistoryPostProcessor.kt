package net.evvotec.sip.domain.interactors.chatshistory

import io.reactivex.rxjava3.core.Single
import net.evvotec.sip.di.application.user.UserScope
import net.evvotec.sip.domain.model.messaging.Chat
import net.evvotec.sip.domain.repository.contacts.newcontacts.IContactRepository
import net.evvotec.sip.domain.repository.contacts.newcontacts.IContactsCacheProvider
import net.evvotec.sip.domain.repository.messaging.IChatRepository
import net.evvotec.sip.domain.usecase.AddContactsToEmptyNameChatUseCase
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.lazyLogger

@UserScope
class ChatsHistoryPostProcessor(
    private val chatRepository: IChatRepository,
    private val contactRepository: IContactRepository,
    private val contactsCacheProvider: IContactsCacheProvider,
    private val recentActivitiesFactory: RecentActivitiesFactory,
    private val addContactsToEmptyNameChatUseCase: AddContactsToEmptyNameChatUseCase
) {

    private val logger =
        lazyLogger(AppSoftwareLevel.Domain, feature = AppFeature.User.Messaging)

    /**
     * Fills lastMessageStatus in place on chats that have a last message but no status. The
     * returned Single emits the same collection object that was passed in.
     */
    fun setLastMessageStatusIfNeeded(chats: Collection<Chat>): Single<Collection<Chat>> {
        val chatsWithoutStatus = chats.filter {
            it.lastMessage != null && it.lastMessageStatus == null
        }
        // When no chat needs a status, the repository is not called and the input is emitted
        // unchanged.
        return if (chatsWithoutStatus.isNotEmpty()) {
            chatRepository.getChatsByIds(chatsWithoutStatus)
                .map {
                    chatsWithoutStatus.forEach { chat ->
                        if (it.containsKey(chat.jid)) {
                            chat.lastMessageStatus = it[chat.jid]
                        }
                    }
                    // Emits the full input collection, so chats that were filtered out come back
                    // too.
                    chats
                }
        } else {
            Single.just(chats)
        }
    }

}
