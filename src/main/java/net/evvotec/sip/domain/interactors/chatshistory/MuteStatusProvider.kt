/*
 * Fetches mute statuses from the repository and writes them onto existing Chat objects, either for
 * one chat or for many in one request. The returned chats are the same instances, mutated in
 * place.
 */
package net.evvotec.sip.domain.interactors.chatshistory

import io.reactivex.rxjava3.core.Single
import net.evvotec.sip.di.application.user.UserScope
import net.evvotec.sip.domain.model.messaging.Chat
import net.evvotec.sip.domain.repository.messaging.IChatMuteStatusRepository
import net.evvotec.sip.utils.extensions.toRxJava3Single

@UserScope
class MuteStatusProvider(
    private val chatMuteStatusRepository: IChatMuteStatusRepository
) {

    /**
     * Retrieve actual mute status and assign it to the specified chat
     */
    fun getAndAssignChatMuteStatus(chat: Chat): Single<Chat> {
        return chatMuteStatusRepository
            .isChatMuted(chat.jid)
            .toRxJava3Single()
            .map { muteStatus ->
                chat.apply {
                    // A null status from the repository makes !! throw NullPointerException inside
                    // map, which reaches the Single as an error.
                    isMuted = muteStatus!!
                }
            }
    }

    /**
     * Retrieve actual mute status for the specified list of chats
     */
    fun getAndAssignChatsMuteStatuses(chats: Collection<Chat>): Single<Collection<Chat>> {
        // A single repository call covers all jids; a null result map fails the Single in the same
        // way.
        return chatMuteStatusRepository
            .getMuteStatusesFor(chats.map(Chat::jid))
            .toRxJava3Single()
            .map { jidToMuteStatus ->
                chats.onEach { chat ->
                    val muteStatus = jidToMuteStatus!![chat.jid]

                    // Chats absent from the result map keep their current flag; e.g. statuses for
                    // a only, applied to chats a and b, update only a.
                    if (muteStatus != null) {
                        chat.isMuted = muteStatus.isMuted
                    }
                }
            }
    }
}
