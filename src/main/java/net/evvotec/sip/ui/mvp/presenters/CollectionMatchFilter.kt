/*
 * Routes RxJava callbacks from the chat presenter to presenter reactions. Each instance is bound
 * to one ChatPresenter and a numeric kind, and both the RxJava 1 entry point (call) and the RxJava
 * 3 entry point (accept) branch on that kind. Each branch casts the emitted value to the type its
 * kind expects, then reads or writes presenter fields such as companySmsGroup, canLoadMore,
 * chatItems and the stored observers, and calls into the view. Two branches build and subscribe
 * further Rx chains and keep their observers on the presenter, so the next run of the same branch
 * can dispose the previous one.
 */
package net.evvotec.sip.ui.mvp.presenters

import androidx.core.util.Pair
import com.jakewharton.rxbinding4.widget.TextViewTextChangeEvent
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.internal.fuseable.FuseToObservable
import io.reactivex.rxjava3.internal.observers.CallbackCompletableObserver
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver
import io.reactivex.rxjava3.internal.operators.completable.CompletableToObservable
import io.reactivex.rxjava3.internal.operators.single.SingleDelayWithObservable
import io.reactivex.rxjava3.internal.operators.single.SingleDoOnSubscribe
import net.evvotec.sip.data.repository.settings.silentmode.StaticInitAction
import net.evvotec.sip.domain.model.messaging.ChatInteraction
import net.evvotec.sip.domain.model.messaging.ChatMessageDraft
import net.evvotec.sip.domain.model.messaging.CompanySmsGroup
import net.evvotec.sip.domain.model.messaging.Message
import net.evvotec.sip.domain.model.messaging.attachments.UploadFileRecord
import net.evvotec.sip.ui.mvp.model.chat.ChatItemsList
import net.evvotec.sip.ui.mvp.views.IChatView
import net.evvotec.sip.utils.extensions.RxExtensions
import net.evvotec.sip.utils.messaging.JidUtils
import net.evvotec.sip.utils.rx.Rx3Schedulers
import net.evvotec.sipdata.utils.log.AppFeature
import rx.functions.Action1

/**
 * Callback of [ChatPresenter]; [kind] selects which presenter reaction runs.
 */
class CollectionMatchFilter(val presenter: ChatPresenter, val kind: Int) : Action1<Any>, Consumer<Any> {

    /**
     * RxJava 1 entry point. The value must match the type the kind expects, or the cast throws
     * ClassCastException; any kind not listed here is treated as an error and logged.
     */
    override fun call(value: Any) {
        when (kind) {
            // Kind 0 only stores the flag; nothing is refreshed here.
            0 -> presenter.isSmsAllowed = value as Boolean
            1 -> presenter.logger.logThrowable((value as Throwable), null)
            7 -> {
                // The group is assigned before the hint update and state refresh, so both run
                // after the new value is in place; refreshChatState is told not to update the
                // menu.
                presenter.companySmsGroup = value as CompanySmsGroup
                presenter.updateInputHint()
                presenter.refreshChatState(
                    updateMenu = false
                )
            }
            8 -> {
                // Kind 8 clears the company SMS marker by passing null before logging the failure.
                presenter.view.showCompanySmsMarker(null)
                presenter.logger.logThrowable((value as Throwable), null)
            }
            // Unlike kind 7, kind 27 stores the group without refreshing the hint or chat state.
            27 -> presenter.companySmsGroup = value as CompanySmsGroup
            else -> presenter.logger.logThrowable((value as Throwable), null)
        }
    }

    /**
     * RxJava 3 entry point. Every branch casts the value to the type its kind expects, and a
     * mismatch throws ClassCastException.
     */
    override fun accept(value: Any) {
        when (kind) {
            2 -> {
                val tv = value as TextViewTextChangeEvent
                presenter.inputText = tv.text
                // Same trimming as java.lang.String.trim()
                val isInputBlank = tv.text.toString().trim { it <= ' ' }.isEmpty()
                // The old flag is read before it is overwritten, so the check at the end can tell
                // whether the input moved between blank and non-blank.
                val isInputBlankPreviousState = presenter.canLoadMore
                presenter.canLoadMore = isInputBlank
                // Status updates are sent only when a chat is loaded and it is not read-only.
                presenter.chat?.let { chat ->
                    if (!chat.isReadOnly()) {
                        // Disposes the pending status update from the previous keystroke, so only
                        // the latest one can still complete.
                        RxExtensions.disposeQuietly(presenter.sendMessageObserver)
                        // The status is sent at once: ACTIVE for blank input, TYPING otherwise.
                        presenter.updateChatStatus(
                            if (isInputBlank) ChatInteraction.Status.ACTIVE
                            else ChatInteraction.Status.TYPING
                        )
                        if (!isInputBlank) {
                            // For non-blank input, a second update is queued that sends ACTIVE for
                            // this chat. It is built from initialDelayCompletable joined by e to
                            // the interactor call and subscribed on the IO scheduler, so it
                            // replaces TYPING unless a later keystroke disposes it first.
                            val statusUpdate = presenter.initialDelayCompletable
                                .e(
                                    presenter.chatInteractor.updateChatStatus(
                                        chat.mode,
                                        ChatInteraction.Status.ACTIVE,
                                        presenter.chatId
                                    )
                                )
                                .subscribeOn(Rx3Schedulers.ioScheduler)
                            // In RxJava 3 the first argument handles errors and the second runs on
                            // completion, so callback kind 7 receives any failure.
                            val observer = CallbackCompletableObserver(
                                ChatPresenterCallback(
                                    presenter, 7
                                ),
                                StaticInitAction(1)
                            )
                            statusUpdate.subscribe(observer)
                            // Kept both in the presenter's disposables and in sendMessageObserver,
                            // so either presenter teardown or the next keystroke can dispose it.
                            presenter.addDisposable2(observer)
                            presenter.sendMessageObserver = observer
                        }
                    }
                }
                when {
                    // A full refresh runs only when blankness flips. For example, "" to "a" turns
                    // the flag from true to false and refreshes, while "a" to "ab" only updates
                    // the send button.
                    isInputBlankPreviousState != isInputBlank -> presenter.refreshChatState(
                        updateMenu = false
                    )
                    else -> presenter.updateSendButtonState()
                }
            }
            3 -> presenter.logger.logThrowable((value as Throwable), null)
            4 -> {
                value as Throwable
                presenter.logger.logThrowable(value, null)
                // Logs first, then reports the same Throwable to the view.
                val chatView = presenter.view as IChatView
                chatView.showItemHistoryLoadingError(value)
            }
            5 -> {
                // The Message is only type-checked. The view receives the current inputEditable,
                // which is then cleared.
                value as Message
                (presenter.view as IChatView).showEditMessageError(presenter.inputEditable)
                presenter.inputEditable = null
            }
            6 -> presenter.logger.logThrowable((value as Throwable), null)
            9 -> presenter.logger.logThrowable((value as Throwable), null)
            10 -> {
                // Only the first element of the pair is used. Its items are added with false,
                // whereas kind 24 adds its items with true.
                val items = ((value as Pair<*, *>).first as ChatItemsList).chatItems
                presenter.chatItemSegments.addChatItems(items, false)
            }
            11 -> {
                val fileUri = value as String
                // Disposes any earlier file preparation, so only one can deliver a result.
                RxExtensions.disposeQuietly(presenter.cachedChatObserver)
                // chat!! throws if no chat is loaded. The prepared message is observed on the main
                // thread.
                val preparedMessage = presenter.chatInteractor.prepareChatMessage(
                    presenter.chatId,
                    presenter.chat!!.mode,
                    fileUri
                )
                    .observeOn(AndroidSchedulers.mainThread())
                // Callback kind 8 runs when this Single is subscribed to.
                val withSubscribeCallback = SingleDoOnSubscribe(
                    preparedMessage,
                    ChatPresenterCallback(
                        presenter, 8
                    )
                )
                val chatAction: Completable = presenter.chatInteractor.runChatAction(
                    fileUri
                )
                // The message is emitted only after the chat action has completed
                @Suppress("UNCHECKED_CAST")
                val chatActionObservable: Observable<Any> = if (chatAction is FuseToObservable<*>)
                    (chatAction as FuseToObservable<Any>).fuseToObservable()
                else
                    CompletableToObservable(chatAction)
                // Subscription to the prepared message, and so callback kind 8, is deferred until
                // the chat action's observable signals or completes.
                val delayedMessage = SingleDelayWithObservable(withSubscribeCallback, chatActionObservable)
                // On success, ChatPresenterConsumer kind 1 receives the message together with
                // fileUri. On failure, callback kind 9 runs.
                val observer = ConsumerSingleObserver(
                    ChatPresenterConsumer(
                        presenter,
                        fileUri,
                        1
                    ), ChatPresenterCallback(
                        presenter, 9
                    )
                )
                delayedMessage.subscribe(observer)
                presenter.addDisposable2(observer)
                // Stored so the next file URI can dispose this chain at the top of the branch.
                presenter.cachedChatObserver = observer
            }
            12 -> presenter.logger.logThrowable((value as Throwable), null)
            13 -> {
                val draft = value as ChatMessageDraft
                // A draft for another chat is ignored; comparison is by bare JID.
                if (JidUtils.isSameBareJid(presenter.chatId, draft.chatJid)) {
                    val editTextInput = draft.text
                    // Even a matching draft is restored only when featuresHelper allows it for
                    // this chat.
                    if (presenter.featuresHelper.canRestoreDraft(presenter.chat)) {
                        presenter.view.setInputText(
                            editTextInput,
                            presenter.unreadCount,
                            presenter.retryCount
                        )
                    }
                }
            }
            14 -> presenter.logger.logThrowable((value as Throwable), null)
            15 -> {
                value as Message
                (presenter.view as IChatView).showDeleteMessageError(value.id)
            }
            16 -> presenter.logger.logThrowable((value as Throwable), null)
            17 -> {
                val timestamp = value as Long
                val chatItems = presenter.chatItems
                // The timestamp is written into the shared chatItems state before the view
                // prepares those items.
                chatItems.state.timestamp = timestamp
                presenter.view.prepareChatItems(chatItems.chatItems)
            }
            18 -> presenter.logger.logThrowable((value as Throwable), null)
            19 -> presenter.logger.logThrowable(
                (value as Throwable),
                AppFeature.User.Messaging.MessageStatus
            )
            // Replaces the pending list without updating the view.
            20 -> presenter.pendingItems = value as List<*>
            21 -> presenter.logger.logThrowable((value as Throwable), null)
            22 -> {
                value as UploadFileRecord
                // Each record is logged with the chat JID before it is handled.
                presenter.logger.logObjectDebug(
                    StringBuilder().append("[mChatJid:").append(presenter.chatId).append(", uploadFileRecord:")
                        .append(value).append("]").toString(),
                    null
                )
                val error = value.error
                if (error != null) {
                    // Error message by UploadFileRecordError ordinal
                    when (error.ordinal) {
                        0 -> (presenter.view as IChatView).showFilesError(2132018003)
                        1 -> (presenter.view as IChatView).showFilesError(2132018473)
                        2 -> (presenter.view as IChatView).showFilesError(2132018472)
                        3 -> (presenter.view as IChatView).showFilesError(2132018001)
                        4 -> (presenter.view as IChatView).showFilesError(2132018002)
                        5 -> (presenter.view as IChatView).showFilesError(2132018004)
                        else -> {
                        }
                    }
                    // After any error, mapped or not, the chat settings are reloaded.
                    presenter.loadChatSettings()
                } else {
                    val loadFileStatus = value.loadFileStatus
                    // Upload progress states are shown, the others reload the chat settings
                    when (loadFileStatus.state.ordinal) {
                        // Load states 0, 1 and 5 reload settings, and any other ordinal is
                        // ignored.
                        0, 1, 5 -> presenter.loadChatSettings()
                        2, 3, 4 -> (presenter.view as IChatView).updateUploadStatus(
                            value.localFilePath,
                            value.fileName,
                            presenter.attachmentsMapper.toUiLoadFileStatus(loadFileStatus)
                        )
                        else -> {
                        }
                    }
                }
            }
            23 -> presenter.logger.logThrowable((value as Throwable), null)
            24 -> presenter.chatItemSegments.addChatItems(value as List<*>, true)
            25 -> {
                val items = value as List<*>
                val chatItems = presenter.chatItems
                // Items are added first, then messages are marked as seen and the typing timer is
                // cancelled. The view then redraws while keeping its scroll position.
                chatItems.addItems(items)
                presenter.markMessagesAsSeen()
                presenter.cancelTypingTimer()
                presenter.view.prepareChatItemsAndKeepPosition(chatItems.chatItems)
            }
            26 -> presenter.logger.logThrowable((value as Throwable), null)
            else -> {
                // Any kind not listed above must deliver a Boolean, which is only type-checked.
                // The chat is then closed after an error naming it is shown; chat!! throws if no
                // chat is loaded.
                value as Boolean
                presenter.logger.logDebug(
                    "[User removed from chat. closeChat. " +
                            "chatJid:" + presenter.chatId + "]",
                    null
                )
                presenter.view.showChatOperationError(
                    2132017670,
                    presenter.chat!!.name
                )
                presenter.view.closeChat()
            }
        }
    }
}
