/*
 * Merges freshly fetched chats into the existing ones, persists the merged chats in the background
 * and regroups the result under each company SMS group. Only fetched chats equal to an existing
 * chat are merged; the others are dropped. The groups are mutated in place, and the same
 * collection is returned.
 */
package net.evvotec.sip.domain.interactors.messaging

import net.evvotec.sip.domain.model.messaging.Chat
import net.evvotec.sip.domain.model.messaging.CompanySmsGroup
import net.evvotec.sip.utils.extensions.RxExtensions
import net.evvotec.sip.utils.rx.DefaultCompletableSubscriber

class CompanySmsChatMerger(
    private val interactor: CompanySmsRecentInteractor
) : (Collection<Chat>, Collection<CompanySmsGroup>, List<Chat>) -> Collection<CompanySmsGroup> {
    override fun invoke(
        existingChats: Collection<Chat>,
        groups: Collection<CompanySmsGroup>,
        chats: List<Chat>
    ): Collection<CompanySmsGroup> {
        val list = existingChats.toMutableList()
        val newList = mutableListOf<Chat>()

        for (fetchedChat in chats) {
            // Matching uses Chat.equals. A replaced chat moves to the end of list.
            val indexInExisting = list.indexOf(fetchedChat)
            if (indexInExisting >= 0) {
                val existingChat = list[indexInExisting]
                list.removeAt(indexInExisting)
                list.add(fetchedChat)
                newList.add(fetchedChat)

                // Local fields come from the existing chat; everything else stays as fetched.
                fetchedChat.apply {
                    name = existingChat.name
                    avatarUrl = existingChat.avatarUrl
                    mode = existingChat.mode
                    smsGroupJids = existingChat.smsGroupJids
                    unreadCount = existingChat.unreadCount
                    isMuted = existingChat.isMuted
                    draft = existingChat.draft
                    participants = existingChat.participants
                }
                val existingLast = existingChat.lastMessage
                if (existingLast != null) {
                    val fetchedLast = fetchedChat.lastMessage
                    // The fetched last message is kept only when compareByTimestamp returns 1 or
                    // more. Otherwise, including when the fetched chat has none, the existing
                    // message and its update timestamp win.
                    if (fetchedLast != null && existingLast.compareByTimestamp(fetchedLast) >= 1) continue
                    fetchedChat.lastMessage = existingChat.lastMessage
                    fetchedChat.lastMessageUpdateTimestamp = existingChat.lastMessageUpdateTimestamp
                }
            }
        }

        // The saves are fired and forgotten: mute statuses are saved after the chats, failures go
        // to the logger, and invoke returns without waiting.
        RxExtensions.toRxJava1Completable(interactor.chatRepository.saveChats(newList))
            .andThen(interactor.chatMuteStatusRepository.saveMuteStatuses(newList))
            .subscribe(DefaultCompletableSubscriber(interactor.logger))

        // A chat listing several group jids lands in each of those groups.
        groups.forEach { group ->
            group.chats = list.filter { chat -> chat.smsGroupJids.contains(group.jid) }
        }

        return groups
    }
}
