/*
 * Produces the next ChatHistoryState from the current one by applying a single QueryState, as an
 * RxJava Function. The constructor fixes the processor, the query outcome and a branch number.
 * Each call to apply picks one of seven rules by that number and returns a copy of the input
 * state. Every rule first passes the previous history to the processor's clearModificationSources.
 * Each rule then decides how the query's chats combine with the old ones, which ChatsHistorySource
 * tags the result, and which loading, paging and error fields change.
 */
package net.evvotec.sip.domain.interactors.chatshistory

import io.reactivex.rxjava3.functions.Function
import net.evvotec.sip.domain.model.chatshistory.ChatHistoryState
import net.evvotec.sip.domain.model.chatshistory.ChatsHistory
import net.evvotec.sip.domain.model.chatshistory.ChatsHistorySource
import net.evvotec.sip.domain.model.chatshistory.LoadingState
import net.evvotec.sip.domain.model.chatshistory.ModificationSource
import net.evvotec.sip.domain.model.chatshistory.QueryState
import net.evvotec.sip.domain.model.chatshistory.RecentChat
import net.evvotec.sip.domain.model.messaging.Chat
import net.evvotec.sip.domain.model.messaging.MessageStatus
import net.evvotec.sip.domain.model.messaging.mapper.mergeChatsHistory
import net.evvotec.sip.domain.model.messaging.mapper.updateChat

/**
 * Keeps nothing but its three constructor values, so one reducer is built per query outcome.
 * Branch values 0 to 5 select their own rules, and any other value falls to the else rule.
 */
class ChatHistoryStateReducer(
    val processor: Recent3ChatsHistoryProcessor,
    val queryState: QueryState,
    val branch: Int
) : Function <ChatHistoryState, ChatHistoryState> {
    /**
     * Every case returns from inside its own when, so the outer when's value is unused. A null old
     * history skips clearModificationSources and is read as an empty chat list below.
     */
    override fun apply(historyState: ChatHistoryState): ChatHistoryState {
        when (branch) {
            0 -> {
                val oldHistory = historyState.history
                if (oldHistory != null) {
                    processor.clearModificationSources(oldHistory)
                }
                // Binding the property to a local lets each case read Ready.result or Error.error
                // after the type check.
                return when (val queryState = queryState) {
                    is QueryState.Ready -> {
                        // The old recents are the receiver and the query's chats are the argument.
                        // A missing history merges as an empty list.
                        val chats = oldHistory?.recentChats.orEmpty().mergeChatsHistory(
                            queryState.result.map { it.chat }
                        )
                        historyState.copy(
                            history = ChatsHistory(chats, ChatsHistorySource.RECENTS)
                        )
                    }
                    is QueryState.Loading,
                    is QueryState.Error -> {
                        // In rule 0, a Loading or Error outcome only clears hasLoadError. The
                        // loadingState and the history stay as they were.
                        historyState.copy(hasLoadError = false)
                    }
                }
            }

            1 -> {
                val oldHistory = historyState.history
                if (oldHistory != null) {
                    processor.clearModificationSources(oldHistory)
                }
                return when (val queryState = queryState) {
                    is QueryState.Ready -> {
                        // Rule 1 merges the same way as rule 0. It also marks loadingState Ready
                        // and tags the merged list FEDERATED.
                        historyState.copy(
                            loadingState = LoadingState.Ready,
                            history = ChatsHistory(
                                oldHistory?.recentChats.orEmpty().mergeChatsHistory(
                                    queryState.result.map { it.chat }
                                ),
                                ChatsHistorySource.FEDERATED
                            )
                        )
                    }
                    is QueryState.Loading,
                    is QueryState.Error -> {
                        historyState.copy(hasLoadError = false)
                    }
                }
            }

            2 -> {
                val oldHistory = historyState.history
                if (oldHistory != null) {
                    processor.clearModificationSources(oldHistory)
                }
                return when (val queryState = queryState) {
                    is QueryState.Ready -> {
                        // Rule 2 wraps every result chat as NOT_MODIFIED under the LOCAL source.
                        var newHistory = ChatsHistory(
                            queryState.result.map { RecentChat(it.chat, ModificationSource.NOT_MODIFIED) },
                            ChatsHistorySource.LOCAL
                        )
                        // A non-empty old history wins over the query. For example, an old history
                        // of 3 chats and a result of 10 keeps the 3 and drops the 10, yet
                        // loadingState still becomes Ready.
                        if (oldHistory != null && oldHistory.recentChats.isNotEmpty()) {
                            newHistory = oldHistory
                        }
                        historyState.copy(
                            loadingState = LoadingState.Ready,
                            history = newHistory
                        )
                    }
                    is QueryState.Loading -> {
                        historyState.copy(loadingState = LoadingState.Loading)
                    }
                    is QueryState.Error -> {
                        // The error is stored in loadingState while hasLoadError is set false.
                        // Only the else rule sets it true.
                        historyState.copy(
                            loadingState = LoadingState.Error(queryState.error),
                            hasLoadError = false
                        )
                    }
                }
            }

            3 -> {
                val oldHistory = historyState.history
                if (oldHistory != null) {
                    processor.clearModificationSources(oldHistory)
                }
                return when (val queryState = queryState) {
                    is QueryState.Ready -> {
                        val chats = oldHistory?.recentChats.orEmpty().mergeChatsHistory(
                            queryState.result.map { it.chat }
                        )
                        // A page shorter than 50 chats is the last one
                        val isLastPage = queryState.result.size < 50
                        // Rule 3 reports through pageLoadingState, leaving loadingState as it was.
                        // A result of 37 chats sets isLastPage true, while exactly 50 sets it
                        // false.
                        historyState.copy(
                            pageLoadingState = LoadingState.Ready,
                            history = ChatsHistory(chats, ChatsHistorySource.RECENTS),
                            isLastPage = isLastPage
                        )
                    }
                    is QueryState.Loading -> {
                        historyState.copy(pageLoadingState = LoadingState.Loading)
                    }
                    is QueryState.Error -> {
                        historyState.copy(
                            pageLoadingState = LoadingState.Error(queryState.error),
                            hasLoadError = false
                        )
                    }
                }
            }

            4 -> {
                val oldHistory = historyState.history
                if (oldHistory != null) {
                    processor.clearModificationSources(oldHistory)
                }
                return when(val queryState = queryState) {
                    is QueryState.Ready -> {
                        // Rule 4 folds federated results into the existing recents and keeps the
                        // recents in their order.
                        val recents = oldHistory?.recentChats.orEmpty()
                        val federatedRecent = queryState.result.map { it.chat }
                        // Federated chats that replace an existing recent chat
                        val replacedChats = mutableListOf<Chat>()
                        val updatedRecents = recents.map { recentChat ->
                            val federatedChat = federatedRecent.firstOrNull { it == recentChat.chat }
                            if (federatedChat != null) {
                                replacedChats.add(federatedChat)
                                val localChat = recentChat.chat
                                // The federated Chat object itself is mutated. It takes over the
                                // local chat's last message, timestamp, read marker, unread, mute
                                // and mention values, and isPersisted is forced true.
                                federatedChat.lastMessage = localChat.lastMessage
                                federatedChat.lastMessageTimestamp = localChat.lastMessageTimestamp
                                federatedChat.lastReadMessageId = localChat.lastReadMessageId
                                federatedChat.unreadCount = localChat.unreadCount
                                federatedChat.isMuted = localChat.isMuted
                                federatedChat.isPersisted = true
                                federatedChat.mentionsCount = localChat.mentionsCount
                                // A matched chat takes the old chat's position, tagged BY_REQUEST.
                                // An unmatched recent passes through with its own tag.
                                RecentChat(federatedChat, ModificationSource.BY_REQUEST)
                            } else {
                                recentChat
                            }
                        }
                        // Subtracting the set drops every federated chat equal to one already
                        // placed. For example, recents [A, B] and federated [B2, C], with B2 equal
                        // to B, give [A, B2 carrying B's local values, C]. Both B2 and C are
                        // tagged BY_REQUEST.
                        val addedRecents = (federatedRecent - replacedChats.toSet()).map {
                            RecentChat(it, ModificationSource.BY_REQUEST)
                        }
                        historyState.copy(
                            loadingState = LoadingState.Ready,
                            history = ChatsHistory(
                                updatedRecents + addedRecents,
                                ChatsHistorySource.FEDERATED
                            )
                        )
                    }
                    is QueryState.Loading,
                    is QueryState.Error -> {
                        historyState.copy(hasLoadError = false)
                    }
                }
            }

            5 -> {
                val oldHistory = historyState.history
                if (oldHistory != null) {
                    processor.clearModificationSources(oldHistory)
                }
                return when(val queryState = queryState) {
                    is QueryState.Ready -> {
                        // Rule 5 merges like rule 0 but marks pageLoadingState Ready. Unlike rule
                        // 3, it leaves isLastPage untouched.
                        historyState.copy(
                            pageLoadingState = LoadingState.Ready,
                            history = ChatsHistory(
                                oldHistory?.recentChats.orEmpty().mergeChatsHistory(
                                    queryState.result.map { it.chat }
                                ),
                                ChatsHistorySource.RECENTS
                            )
                        )
                    }
                    is QueryState.Loading,
                    is QueryState.Error -> {
                        historyState.copy(hasLoadError = false)
                    }
                }
            }

            else -> {
                val oldHistory = historyState.history
                if (oldHistory != null) {
                    processor.clearModificationSources(oldHistory)
                }
                return when (val queryState = queryState) {
                    is QueryState.Ready -> {
                        // The fallback rule reads the old history's chatList rather than
                        // recentChats, and it matches chats by jid.
                        val recents = oldHistory?.chatList.orEmpty()
                        // This list is mutable so that each result chat can be claimed by at most
                        // one old chat. Whatever is left after the mapping is appended at the end.
                        val remainingChats = queryState.result.map { it.chat }.toMutableList()
                        val combinedChats = recents.mapTo(mutableListOf()) { jingleMessage ->
                            val indexOfExistingChat = remainingChats.indexOfFirst {
                                it.jid == jingleMessage.jid
                            }
                            if (indexOfExistingChat >= 0) {
                                val oldChat = remainingChats[indexOfExistingChat]
                                // Removing the match means a later old chat with the same jid
                                // cannot claim it again.
                                remainingChats.removeAt(indexOfExistingChat)
                                // The old chat object stays in the list, not the result chat. The
                                // Boolean from updateChat sets the tag: true gives BY_REQUEST and
                                // false gives NOT_MODIFIED.
                                val modificationSource = if (jingleMessage.updateChat(oldChat)) {
                                    ModificationSource.BY_REQUEST
                                } else {
                                    ModificationSource.NOT_MODIFIED
                                }
                                RecentChat(jingleMessage, modificationSource)
                            } else if (jingleMessage.lastMessage != null
                                || jingleMessage.isPersisted
                                || jingleMessage.lastMessageStatus == MessageStatus.SEND_ERROR
                                || jingleMessage.draft?.isEmpty() == false
                            ) {
                                RecentChat(jingleMessage, ModificationSource.NOT_MODIFIED)
                            } else {
                                // A null entry drops an unmatched old chat, and filterNotNull
                                // removes it below. An unmatched chat is kept only if it has a
                                // last message, is persisted, has a last message status of
                                // SEND_ERROR, or has a non-null, non-empty draft.
                                return@mapTo null
                            }
                        }.filterNotNull() + remainingChats.map {
                            // Result chats that no old chat claimed follow all kept old chats. For
                            // example, take old [X, Y] and result [X2, Z], where X2 shares X's jid
                            // and Y is unmatched with nothing to keep it. The output is [X, Z],
                            // with Z tagged BY_REQUEST.
                            RecentChat(it, ModificationSource.BY_REQUEST)
                        }
                        // This rule always marks the list as the last page.
                        historyState.copy(
                            loadingState = LoadingState.Ready,
                            history = ChatsHistory(combinedChats, ChatsHistorySource.RECENTS),
                            isLastPage = true
                        )
                    }
                    is QueryState.Loading -> {
                        historyState.copy(loadingState = LoadingState.Loading)
                    }
                    is QueryState.Error -> {
                        // Only this rule sets hasLoadError true when the query fails.
                        historyState.copy(
                            loadingState = LoadingState.Error(queryState.error),
                            hasLoadError = true
                        )
                    }
                }
            }
        }
    }
}
