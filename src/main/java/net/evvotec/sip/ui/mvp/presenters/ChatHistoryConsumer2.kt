/*
 * Handles one chat-history result for a ChatPresenter, and the constructor's kind decides which
 * kind of result is expected: kind 0 takes a Throwable, kind 1 takes a ChatItemsList, and any
 * other kind takes a Pair of a ChatItemsList and a nullable reactions timestamp. Non-empty results
 * are merged into the presenter's chatItems before the view prepares the combined list. resetChat
 * chooses between a full preparation and keeping the scroll position, and it also gates the
 * open-chat trace and follow-up requests. fromCache is passed on to chunk-loading resets and to
 * ChatCacheVisibilityRunnable. All mutable state lives in the presenter.
 */
package net.evvotec.sip.ui.mvp.presenters

import actions.ActionRunnable
import androidx.core.util.Pair
import com.daldevo.uanalytics.Params
import net.evvotec.sip.domain.analytics.Traces
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.internal.observers.CallbackCompletableObserver
import net.evvotec.sip.domain.interactors.messaging.NoOpAction
import net.evvotec.sip.ui.mvp.model.chat.ChatItemsList
import rx.schedulers.Schedulers

class ChatHistoryConsumer2(
    val presenter: ChatPresenter,
    val resetChat: Boolean,
    val fromCache: Boolean,
    val kind: Int
) : Consumer<Any> {

    /**
     * The payload is cast without checks, so the caller must pair kind with the matching type, or
     * a ClassCastException is thrown.
     */
    override fun accept(state: Any) {
        when (kind) {
            0 -> {
                val throwable = state as Throwable
                if (resetChat) {
                    // Only a reset load reports to the open-chat trace, and a
                    // NotConnectedException is never reported there.
                    if (throwable !is ChatPresenter.NotConnectedException) {
                        presenter.analyticsHelper.sendOpenChatTrace(presenter.chat, throwable)
                    }
                    presenter.loadingInProgress.set(true)
                }
                presenter.logger.logThrowable(throwable, null)
                presenter.viewState.showItemHistoryLoadingError(throwable)
                // The error is logged and shown before the chunk loading is reset for the same
                // cache flag.
                presenter.resetChunkLoading(fromCache)
            }

            1 -> {
                val chatItemsList = state as ChatItemsList
                // An empty list skips the merge and the view update, but markLastRead below still
                // runs.
                if (chatItemsList.chatItems.isNotEmpty()) {
                    val list = presenter.chatItems
                    // The merge must come before list.chatItems is read, so that the view gets the
                    // old and new items combined.
                    list.merge(chatItemsList)
                    presenter.cancelTypingTimer()
                    if (resetChat) {
                        presenter.viewState.prepareChatItems(
                            list.chatItems,
                            ActionRunnable(2),
                            ChatCacheVisibilityRunnable(presenter, fromCache, 0)
                        )
                    } else {
                        presenter.viewState.prepareChatItemsAndKeepPosition(list.chatItems)
                    }
                    presenter.markMessagesAsSeen()
                } else if (fromCache) {
                    presenter.analyticsHelper.endTrace(Traces.UI_OPEN_CHAT_SHOW_CACHED_HISTORY, Params.EMPTY, false)
                }
                presenter.markLastRead()
            }

            else -> {
                val historyResultWithReactions = state as Pair<*, *>
                val chatItemsList = historyResultWithReactions.first as ChatItemsList
                // The second value may be null, and it is passed unchanged to syncReactions.
                val reactionsTimestamp = historyResultWithReactions.second as Long?
                if (resetChat) {
                    presenter.loadingInProgress.set(true)
                }
                if (chatItemsList.chatItems.isNotEmpty()) {
                    val list = presenter.chatItems
                    list.merge(chatItemsList)
                    presenter.cancelTypingTimer()
                    presenter.viewState.prepareChatItems(
                        list.chatItems,
                        resetChat,
                        ActionRunnable(2),
                        ChatCacheVisibilityRunnable(presenter, fromCache, 1)
                    )
                } else {
                    // When there is nothing to show, chunk loading is reset and the view is only
                    // asked for its visibility state.
                    presenter.resetChunkLoading(fromCache)
                    presenter.viewState.requestVisibilityState()
                }
                presenter.markMessagesAsSeen()
                if (resetChat) {
                    val chat = presenter.chat
                    presenter.analyticsHelper.sendOpenChatTrace(chat, null)
                    val chatId = presenter.chatId
                    val currentChat = presenter.chat
                    // onChatOpened runs only for a chat with an id that is not local, and its
                    // disposable is handed to the presenter.
                    if (chatId != null && currentChat != null && !currentChat.isLocal()) {
                        presenter.addDisposable(
                            presenter.chatInteractor.onChatOpened(chatId)
                                .subscribeWith(CallbackCompletableObserver(
                                    ChatPresenterCallback(presenter, 12),
                                    ChatPresenterAction(presenter, 2)
                                ))
                        )
                    }
                    val reactionsChat = presenter.chat
                    if (chatId != null && reactionsChat != null && !reactionsChat.isLocal()) {
                        // Sync results are ignored by NoOpAction, and errors go to
                        // ChatPresenterCallback kind 4.
                        presenter.addSubscription(
                            presenter.reactionsInteractor.syncReactions(reactionsChat.remoteId, reactionsTimestamp, chatId)
                                .subscribeOn(Schedulers.a().b)
                                .subscribe(NoOpAction(0), ChatPresenterCallback(presenter, 4))
                        )
                    }
                }
            }
        }
    }
}
