/*
 * Implements the steps of the company SMS recent-chats pipeline as a single function, with caseId
 * choosing the step. Every step reads or changes state held by CompanySmsRecentPresenter: the
 * recentChatKeys collection of group jids and the recentChats list. Cases 0, 10 and 12 edit the
 * keys in place. Most other cases return a new list derived from recentChats without storing it,
 * so a derived list takes effect only when it reaches case 1 or 21, which assign it and refresh
 * the view. Cases 4 and 20 handle errors, and case 20 also restarts the event subscription.
 */
package net.evvotec.sip.ui.mvp.presenters

import java.util.Collections
import kotlin.jvm.functions.Function1
import net.evvotec.sip.data.model.messaging.db.UnreadCounterUpdate
import net.evvotec.sip.domain.model.messaging.Chat
import net.evvotec.sip.domain.model.messaging.CompanySmsGroup
import net.evvotec.sip.domain.model.messaging.MessageSubjectUpdate
import net.evvotec.sip.ui.mvp.model.chat.CompanySmsChatUi
import net.evvotec.sip.ui.mvp.model.chat.CompanySmsGroupUi
import net.evvotec.sip.ui.mvp.model.chat.mapper.CompanySmsMapper
import net.evvotec.sip.utils.extensions.unsubscribeQuietly

class CompanySmsRecentFunction(private val presenter: CompanySmsRecentPresenter, private val caseId: Int) :
    Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = when (caseId) {
        0 -> {
            // Clearing before adding makes the keys mirror exactly the groups just received. An
            // empty input leaves the keys empty.
            presenter.recentChatKeys.clear()
            presenter.recentChatKeys.addAll((p1 as Collection<CompanySmsGroup>).map { it.jid })
            Unit
        }

        1 -> {
            // Collections.synchronizedList wraps the given list rather than copying it.
            presenter.recentChats = Collections.synchronizedList(p1 as List<CompanySmsChatUi>)
            presenter.updateRecentChatsView()
        }

        2 -> {
            // Merges a freshly fetched list with the local one. Chats present only locally are
            // dropped, and null timestamps count as 0.
            val remoteRecentChats = p1 as List<CompanySmsChatUi>
            val currentRecentChats = presenter.recentChats
            val mergedRecentChats = remoteRecentChats.toMutableList()
            for (localChat in currentRecentChats) {
                val foundIndex = mergedRecentChats.indexOfFirst { it.jid == localChat.jid }
                if (foundIndex >= 0) {
                    val foundChat = mergedRecentChats[foundIndex]
                    // Example: remote chat A has timestamp 100 and local A has 150. The local
                    // entry is newer, so A takes its local details, unread count and timestamp.
                    // With a local timestamp of 100 or less, the remote entry stays untouched.
                    if ((localChat.lastMessageTimeStamp ?: 0L) > (foundChat.lastMessageTimeStamp
                            ?: 0L)
                    ) {
                        mergedRecentChats.removeAt(foundIndex)
                        // The replaced entry is appended, so its former position is not kept.
                        mergedRecentChats.add(
                            foundChat.copy(
                                details = localChat.details,
                                unreadCount = localChat.unreadCount,
                                lastMessageTimeStamp = localChat.lastMessageTimeStamp
                            )
                        )
                    }
                }
            }
            mergedRecentChats
        }

        // Sorts newest first. compareValues ranks null below any value, so chats with a null
        // timestamp end up last.
        3 -> {
            (p1 as List<CompanySmsChatUi>).sortedWith(compareByDescending { it.lastMessageTimeStamp })
        }

        4 -> {
            presenter.logger.logThrowable(p1 as Throwable, null)
            Unit
        }

        5 -> {
            val updatedChat = p1 as CompanySmsChatUi
            // Works on a copy, so presenter.recentChats itself is unchanged.
            val mutableChats = presenter.recentChats.toMutableList()
            val existingChatIndex = mutableChats.indexOfFirst { it.jid == updatedChat.jid }
            if (existingChatIndex < 0) {
                mutableChats.add(0, updatedChat)
            } else {
                val existingChat = mutableChats.removeAt(existingChatIndex)
                // A known chat moves to the top with the incoming fields, but it keeps its local
                // details, unread count and both last-message time fields.
                mutableChats.add(
                    0,
                    updatedChat.copy(
                        details = existingChat.details,
                        unreadCount = existingChat.unreadCount,
                        lastMessageTime = existingChat.lastMessageTime,
                        lastMessageTimeStamp = existingChat.lastMessageTimeStamp
                    )
                )
            }
            mutableChats
        }

        6 -> {
            val subjectUpdate = p1 as MessageSubjectUpdate
            presenter.recentChats.map { chat ->
                val subject = subjectUpdate.subject
                // A chat is renamed only when the jid matches and the subject is non-null. A null
                // subject returns every chat unchanged.
                if (subjectUpdate.chatJid == chat.jid && subject != null) {
                    chat.copy(name = subject)
                } else chat
            }
        }

        7 -> {
            presenter.convertChatToUi(p1 as Chat)
        }

        8 -> {
            // Copies details and both time fields from the update but keeps the local unread
            // count.
            val timeUpdatedChat = p1 as CompanySmsChatUi
            presenter.recentChats.map { chat ->
                if (chat.jid == timeUpdatedChat.jid) {
                    chat.copy(
                        details = timeUpdatedChat.details,
                        lastMessageTime = timeUpdatedChat.lastMessageTime,
                        lastMessageTimeStamp = timeUpdatedChat.lastMessageTimeStamp
                    )
                } else chat
            }
        }

        9 -> {
            presenter.recentChats.filterNot { it.jid == p1 as String }
        }

        10 -> {
            val chatKey = p1 as CompanySmsGroup
            val existingKeys = presenter.recentChatKeys
            // Removing before adding keeps at most one entry for this jid.
            existingKeys.removeIf { chatKey.jid == it }
            existingKeys.add(chatKey.jid)
            Unit
        }

        11 -> {
            // Drops every chat equal to an element of p1, then appends all of p1. Example: chats
            // [A, B, C] with p1 [B] give [A, C, B].
            presenter.recentChats.minus(p1 as List<CompanySmsChatUi>) + p1
        }

        12 -> {
            presenter.recentChatKeys.removeIf { (p1 as String) == it }
            Unit
        }

        13 -> {
            // Chats without a group have a null id, which never equals the string, so they are
            // kept.
            presenter.recentChats.filterNot { p1 as String == it.group?.id }
        }

        14 -> {
            val sawQuantityUpdate = p1 as UnreadCounterUpdate
            // Changes only the unread count of the matching chat.
            presenter.recentChats.map { chat ->
                if (chat.jid == sawQuantityUpdate.chatJid) chat.copy(unreadCount = sawQuantityUpdate.count)
                else chat
            }
        }

        15 -> {
            presenter.mapper
                .toCompanySmsGroupUi(p1 as CompanySmsGroup)
        }

        16 -> {
            val groupUi = p1 as CompanySmsGroupUi
            // Every chat belonging to this group receives the new group object.
            presenter.recentChats.map { chat ->
                if (chat.group?.id == groupUi.id) {
                    chat.copy(group = groupUi)
                } else chat
            }
        }

        17 -> {
            // The pair holds the chat jid and the new flag.
            val (chatId, isMuted) = p1 as Pair<String, Boolean>
            presenter.recentChats.map { chat ->
                if (chat.jid == chatId) chat.copy(isMuted = isMuted)
                else chat
            }
        }

        18 -> {
            val (chatId, isPinned) = p1 as Pair<String, Boolean>
            presenter.recentChats.map { chat ->
                if (chat.jid == chatId) chat.copy(isPinned = isPinned)
                else chat
            }
        }

        19 -> {
            (p1 as List<CompanySmsChatUi>).sortedWith(compareByDescending { it.lastMessageTimeStamp })
        }

        20 -> {
            presenter.logger.logThrowable(p1 as Throwable, null)
            // The old subscription is cancelled before resubscribing, so two event subscriptions
            // are never active at once.
            presenter.eventsSubscription.unsubscribeQuietly()
            presenter.subscribeForEvents()
        }

        21 -> {
            presenter.recentChats = Collections.synchronizedList(p1 as List<CompanySmsChatUi>)
            presenter.updateRecentChatsView()
        }

        22 -> {
            // Returns the list paired with a flag that is true when the chat is new. In that case
            // the current list itself is returned unmodified.
            val newChat = p1 as CompanySmsChatUi
            val existingChatIndex =
                presenter.recentChats.indexOfFirst { it.jid == newChat.jid }
            if (existingChatIndex < 0) {
                Pair(presenter.recentChats, true)
            } else {
                val localRecentChats = presenter.recentChats.toMutableList()
                val existingChat = localRecentChats.removeAt(existingChatIndex)
                // A known chat moves to the top with the new data, keeping its local unread count
                // and group.
                localRecentChats.add(
                    0,
                    newChat.copy(
                        unreadCount = existingChat.unreadCount,
                        group = existingChat.group
                    )
                )
                Pair(localRecentChats, false)
            }
        }

        23 -> {
            (p1 as Pair<*, Boolean>).run {
                // Reads a pair of the same shape case 22 returns, and reloads only when the flag
                // is true.
                if (second) presenter.loadRecentChats()
            }
            Unit
        }

        else -> {
            // Any unlisted id reloads the recent chats and returns whatever loadRecentChats
            // returns.
            presenter.loadRecentChats()
        }
    }
}
