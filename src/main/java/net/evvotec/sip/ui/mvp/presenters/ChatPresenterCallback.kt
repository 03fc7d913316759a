/*
 * Dispatches callbacks for a ChatPresenter, with the constructor's branch number choosing, in each
 * of the three entry points, which handler runs and what type the untyped argument is cast to.
 * accept handles RxJava 3 values: it logs most errors and also drives search progress, message
 * removal, the attachment-count check and the uploads panel. c_4 turns a value into a follow-up
 * source, and c handles RxJava 1 values, the largest being the loaded chat in branch 22, which
 * sets up every per-chat subscription on the first result. Handlers act through the presenter's
 * fields and its viewState cast to IChatView, so pairing a branch with a stream of another type
 * fails with a ClassCastException at the branch's cast.
 */
package net.evvotec.sip.ui.mvp.presenters

import android.content.Intent
import androidx.core.view.inputmethod.InputContentInfoCompat
import net.evvotec.sip.domain.analytics.ParamNames
import com.daldevo.uanalytics.event.Event
import net.evvotec.sip.domain.analytics.EventNames
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers as Rx3AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.internal.observers.LambdaObserver
import io.reactivex.rxjava3.internal.operators.observable.ObservableDoOnEach
import net.evvotec.sip.R
import net.evvotec.sip.domain.interactors.messaging.MessageFunctions
import net.evvotec.sip.domain.interactors.messaging.MessagingFunctionAdapter
import net.evvotec.sip.domain.model.messaging.ChatMode
import net.evvotec.sip.domain.model.messaging.ChatWithContact
import net.evvotec.sip.domain.model.messaging.attachments.UploadFileRecord
import net.evvotec.sip.domain.model.messaging.exceptions.NotParticipantException
import net.evvotec.sip.ui.mvp.model.chat.ChatItemsList
import net.evvotec.sip.ui.mvp.model.chat.UiUploadFileRecord
import net.evvotec.sip.ui.mvp.model.chat.mapper.AttachmentsMapper
import net.evvotec.sip.ui.mvp.presenters.subscribers.ChatInteractionsSubscriber
import net.evvotec.sip.ui.mvp.views.IChatView
import net.evvotec.sip.utils.extensions.RxExtensions
import net.evvotec.sip.utils.messaging.JidUtils
import net.evvotec.sip.utils.rx.Rx3Schedulers
import net.evvotec.sipdata.utils.log.AppFeature
import rx.Emitter
import rx.SingleEmitter
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1
import rx.functions.Actions
import rx.functions.Func1
import rx.internal.operators.OperatorSingle
import rx.internal.operators.OperatorTake
import rx.internal.util.ScalarSynchronousSingle
import rx.schedulers.Schedulers

/**
 * Shared callback for [ChatPresenter] streams; [branch] selects which callback this instance performs.
 */
class ChatPresenterCallback(
    val presenter: ChatPresenter,
    val branch: Int
) : Consumer<Any?>, Func1<Any?, Any?>, Action1<Any?> {

    /**
     * accept picks its handler by branch, and any branch number not listed here (1, 2, 4, 19 to
     * 23, 28 and above) falls through to the else case, which expects a Throwable from marking the
     * chat unread.
     */
    override fun accept(o: Any?) {
        when (branch) {
            0 -> {
                val it = o as Throwable
                presenter.logger.error(it, null)
            }
            // Search errors are logged under the Messaging.Search feature, and this branch leaves
            // the view as it is.
            3 -> {
                val it = o as Throwable
                presenter.logger.error(it, AppFeature.User.Messaging.Search)
            }
            // Branch 5 receives a message id. When an item with that id exists, it is removed from
            // both the item list and the status id list so the two stay in step. When no item
            // matches, nothing is removed, but the typing timer is still cancelled and the view is
            // still given the list again.
            5 -> {
                val it = o as String
                val chatItemsList = presenter.chatItems
                val item = chatItemsList.findItemById(it)
                val chatItems = chatItemsList.chatItems
                if (item != null) {
                    chatItems.remove(item)
                    chatItemsList.statusList.ids.remove(it)
                }
                presenter.cancelTypingTimer()
                (presenter.viewState as IChatView).prepareChatItems(chatItems)
            }
            6 -> {
                val it = o as Throwable
                presenter.logger.error(it, null)
            }
            7 -> {
                val it = o as Throwable
                presenter.logger.error(it, null)
            }
            // Branch 8 receives a Disposable, as a subscribe hook does, and puts the view into its
            // searching state and clears selections before any result can arrive.
            8 -> {
                val disposable = o as Disposable
                (presenter.viewState as IChatView).setSearchInProgress(true)
                (presenter.viewState as IChatView).releaseAllSelections()
            }
            // Branch 9 is the search failure path. It turns off the progress state and updates the
            // results with false before picking a message, so a failed search does not leave the
            // view showing progress.
            9 -> {
                val it = o as Throwable
                presenter.logger.error(it, AppFeature.User.Messaging.Search)

                (presenter.viewState as IChatView).setSearchInProgress(false)
                presenter.updateSearchResults(false)
                // An IllegalArgumentException gets the empty-search warning shown as a
                // search-string warning. Every other error type gets the generic search-failed
                // message.
                when (it) {
                    is IllegalArgumentException -> {
                        (presenter.viewState as IChatView).showSearchStringWarning(R.string.message_chat_search_empty_error)
                    }
                    else -> {
                        (presenter.viewState as IChatView).showChatOperationError(R.string.message_chat_search_failed)
                    }
                }
            }
            // Branch 10 only writes a debug line naming the history request's subscribe hook.
            10 -> {
                val disposable = o as Disposable
                presenter.logger.debug("[ChatPresenter.requestHistory\$doOnSubscribe]")
            }
            // Branch 11 adds the chat items of a loaded ChatItemsList to the presenter's segments,
            // passing false as the second argument.
            11 -> {
                val chatItemsList = o as ChatItemsList
                val chatItemSegments = presenter.chatItemSegments
                chatItemSegments.addChatItems(chatItemsList.chatItems, false)
            }
            // Branch 12 still calls markLastRead after logging, so a failure here does not skip
            // the last-read update.
            12 -> {
                val it = o as Throwable
                presenter.logger.error(it, null)
                presenter.markLastRead()
            }
            // Branch 13 receives the current attachment list and caps it at ten. With 9 entries
            // the chooser dialog opens, while with 10 or more the max-count error is shown and the
            // chooser is not opened.
            13 -> {
                val it = o as List<*>
                if(it.size.toLong() >= 10.toLong()) {
                    (presenter.viewState as IChatView).showFilesError(R.string.message_file_max_count_error)
                } else {
                    (presenter.viewState as IChatView).showAttachmentsChooserDialog()
                }
            }
            // The error is logged with a fixed message naming the failed last-read timestamp
            // update.
            14 -> {
                val it = o as Throwable
                presenter.logger.errorWithMessage(it, "mChatInteractor.updateChatLastReadTimestamp() failed", null)
            }
            15 -> {
                val it = o as Throwable
                presenter.logger.error(it, AppFeature.User.Messaging.Search)
            }
            16 -> {
                val it = o as Throwable
                presenter.logger.error(it, null)
            }
            17 -> {
                val it = o as Throwable
                presenter.logger.error(it, null)
            }
            // Branch 18 handles a failed upload. Besides logging, it shows the upload-failed
            // message and hides the progress dialog, so the dialog does not stay open after the
            // error.
            18 -> {
                val it = o as Throwable
                presenter.logger.error(it, null)

                (presenter.viewState as IChatView).showChatOperationError(R.string.message_file_upload_failed)
                (presenter.viewState as IChatView).hideProgressDialog()
            }
            // The error is logged with a fixed message naming resendErrorMessage.
            24 -> {
                val it = o as Throwable
                presenter.logger.errorWithMessage(it, "resendErrorMessage() failed", null)
            }
            25 -> {
                val it = o as Throwable
                presenter.logger.error(it, null)
            }
            // Branch 26 receives the current upload records. A non-empty list shows the uploads
            // panel and fills it, and an empty list hides the panel. updateUploadUi runs with
            // false in both cases.
            26 -> {
                val it = o as List<UploadFileRecord>
                if (!it.isEmpty()) {
                    (presenter.viewState as IChatView).showUploadsLayout(true)
                    val view = presenter.viewState as IChatView
                    // Each UploadFileRecord becomes a UiUploadFileRecord that keeps its uri, file
                    // name, mime type and size. The mapper's formatter adds a display type from
                    // the mime type, and AttachmentsMapper.mapStatus converts the status. The
                    // order is kept, so two records give a two-item list in the same order.
                    val mapper = presenter.attachmentsMapper
                    val uploads = ArrayList<UiUploadFileRecord>()
                    for (record in it) {
                        uploads.add(
                            UiUploadFileRecord(
                                record.uri,
                                record.fileName,
                                mapper.fileTypeFormatter.format(record.mimeType),
                                record.mimeType,
                                record.size,
                                AttachmentsMapper.mapStatus(record.status)
                            )
                        )
                    }
                    view.setUploads(uploads)
                } else {
                    (presenter.viewState as IChatView).showUploadsLayout(false)
                }

                presenter.updateUploadUi(it, false)
            }
            27 -> {
                val it = o as Throwable
                presenter.logger.error(it, null)
            }
            else -> {
                // This default case treats the value as a Throwable from markChatAsUnread. It logs
                // the error and asks the view to show the retryable read/unread error.
                val it = o as Throwable
                presenter.logger.errorWithMessage(it, "mChatInteractor.markChatAsUnread() failed", null)
                (presenter.viewState as IChatView).showMarkChatAsUnreadError(R.string.message_read_unread_failed_retry)
            }
        }
    }

    /**
     * c_4 builds and returns the next value or source for its input, and the branch decides which
     * input type is expected.
     */
    override fun c_4(o: Any?): Any? {
        when (branch) {
            // Branch 1 wraps the received content in an ACTION_SEND intent. It passes that intent
            // with 0 and the current chatId to handleChatActivityResult, and the result of that
            // call is what c_4 returns.
            1 -> {
                val inputContentInfoCompat = o as InputContentInfoCompat
                val intent = Intent("android.intent.action.SEND", inputContentInfoCompat.a())
                return presenter.chatInteractor.handleChatActivityResult(0, presenter.chatId, intent)
                    .h(
                        Actions.EMPTY_ACTION,
                        Actions.EMPTY_ACTION,
                        ChannelPropertiesAction(inputContentInfoCompat, 1),
                        Actions.EMPTY_ACTION
                    )
                    .o(PresenterCallbacks(3, presenter, inputContentInfoCompat))
            }
            // Branch 19 passes a chat that is not company SMS straight on as a single-value source
            // holding the same ChatWithContact. For a company SMS chat it goes through
            // companySmsRecentInteractor.loadRecent for the current chatId first.
            19 -> {
                val it = o as ChatWithContact
                return if (!it.chat.isCompanySms())
                    ScalarSynchronousSingle(it)
                else
                    presenter.companySmsRecentInteractor.loadRecent(presenter.chatId)
                        .y()
                        .e(ChatPresenterCallback2(presenter, 27))
                        .j(ChatWithContactFunction(it, 2))
                        .c(ChatPresenterCallback2(presenter, 28))
                        .m(ChatWithContactFunction(it, 0))
            }
            // Branch 20 passes a chat that needs no sync straight on. Otherwise it converts the
            // sync-state stream from RxJava 3 to RxJava 1 with DROP backpressure. OperatorTake(1)
            // keeps only the first state, and OperatorSingle then requires that single item before
            // the chat continues.
            20 -> {
                val it = o as ChatWithContact
                return if (!it.chat.needsSync())
                    ScalarSynchronousSingle(it)
                else
                    RxExtensions.toRxJava1Observable(
                        presenter.chatInteractor.observeSyncState(),
                        Emitter.BackpressureMode.DROP
                    )
                        .lift(OperatorTake(1))
                        .lift(OperatorSingle.instance())
                        .y()
                        .e(ChatPresenterCallback2(presenter, 0))
                        .j(ChatWithContactFunction(it, 1))
                        .c(ChatPresenterCallback2(presenter, 1))
                        .m(ChatWithContactFunction(it, 0))
            }
            else -> {
                // The default branch loads contacts for the chat's participants. It converts the
                // result to an RxJava 1 Single and observes it on the Android main thread before
                // handing it to PresenterCallbacks branch 2.
                val chatWithContact = o as ChatWithContact
                return RxExtensions.toRxJava1Single(presenter.chatInteractor.loadContacts(chatWithContact.chat.participants))
                    .p(Schedulers.a().b)
                    .observeOn(AndroidSchedulers.mainThread())
                    .g(PresenterCallbacks(2, presenter, chatWithContact))
            }
        }
    }

    /**
     * c handles RxJava 1 callbacks, and the branch decides which value type is expected.
     */
    override fun c(o: Any?) {
        when (branch) {
            // Branch 2 shows the no-proper-app error on the view.
            2 -> {
                val it = o as SingleEmitter<*>
                (presenter.viewState as IChatView).showNoProperAppError()
            }
            4 -> {
                val it = o as Throwable
                presenter.logger.error(it, null)
            }
            // Branch 22 runs for each ChatWithContact the chat source emits. The first result,
            // when presenter.chat is still null, also builds every per-chat subscription. Later
            // results only refresh the lock state, chat info and input state.
            22 -> {
                val chatWithContact = o as ChatWithContact
                val chat = chatWithContact.chat
                // firstResult has to be read before presenter.chat is assigned further down,
                // because after that assignment the check would be false for every result.
                val firstResult = presenter.chat == null
                val userJid = presenter.chatInteractor.currentUserJid()
                val chatMode = chat.mode
                val participants = chat.participants
                val participantJids =
                    participants.joinToString(transform = MessageFunctions(6))
                // The log line records the chat jid, mode and participant jids, joined through
                // MessageFunctions branch 6.
                val chatInfo = "chatJid:" + chat.jid + ", chatMode:" + chatMode + ", participantJids:[" + participantJids + "]"
                val logMessage = "[chat loaded, firstResult:" + firstResult + ", userJid:" + userJid + ", " + chatInfo + "]"
                val logger = presenter.logger
                logger.info(logMessage, null)
                val chatJid = presenter.chatId
                // A private chat the user cannot send to is closed only on a later result; on the
                // first result it opens normally. This path does not assign presenter.chat, so the
                // previously stored chat stays in place.
                if (chat.mode === ChatMode.PRIVATE && !presenter.canSendToChat(chat) && !firstResult) {
                    logger.warning("[failed to open chat. chatJid:" + chatJid + "]", null)
                    (presenter.viewState as IChatView).showChatOperationError(R.string.message_warning_participants_offline)
                    (presenter.viewState as IChatView).closeChat()
                } else {
                    val currentUserJid = presenter.chatInteractor.currentUserJid()
                    // For example, a channel whose participants do not include the current user's
                    // jid gives true. That sets isLocked, and it shows the join button only when
                    // channels are enabled. A non-channel chat always gives false.
                    val isChannelAndNotParticipating =
                        chat.isChannel() && !participants.contains(currentUserJid)
                    presenter.isLocked = isChannelAndNotParticipating
                    // Storing the chat here makes every later emission take the non-first path. It
                    // also ensures the company SMS check below sees this chat rather than null.
                    presenter.chat = chat
                    (presenter.viewState as IChatView).showJoinChannelButton(isChannelAndNotParticipating
                            && chat.isChannel() && presenter.featuresHelper.isChannelsEnabled()
                    )

                    // The one-time setup below registers each subscription with addDisposable so
                    // the presenter can dispose it. Streams that must be replaceable are also kept
                    // in their own fields.
                    if(firstResult) {
                        (presenter.viewState as IChatView).setCurrentUserJid(presenter.chatInteractor.currentUserJid())
                        presenter.loadChatDetails()

                        // User changes are observed on the main thread and handled by
                        // ChatPresenterCallback2 branches 13 and 14.
                        val userChanges = presenter.chatInteractor.observeUserChanges()
                            .observeOn(Rx3AndroidSchedulers.mainThread())
                        val userChangesObserver = LambdaObserver(
                            ChatPresenterCallback2(presenter, 13),
                            ChatPresenterCallback2(presenter, 14),
                            Functions.EMPTY_ACTION
                        )
                        userChanges.subscribe(userChangesObserver)
                        presenter.addDisposable(userChangesObserver)

                        presenter.initChat()

                        // Connection state changes go to ChatErrorConsumer branches 22 and 23 on
                        // the main thread.
                        val connectionState = presenter.chatInteractor.observeConnectionState()
                            .observeOn(Rx3AndroidSchedulers.mainThread())
                        val connectionStateObserver = LambdaObserver(
                            ChatErrorConsumer(presenter, 22),
                            ChatErrorConsumer(presenter, 23),
                            Functions.EMPTY_ACTION
                        )
                        connectionState.subscribe(connectionStateObserver)
                        presenter.addDisposable(connectionStateObserver)

                        // Updates to this chat are subscribed on the background scheduler and
                        // delivered on the main thread to ChatPresenterCallback2 branches 20 and
                        // 21.
                        val chatUpdates = presenter.chatInteractor.observeChat(chatJid)
                            .subscribeOn(Rx3Schedulers.background())
                            .observeOn(Rx3AndroidSchedulers.mainThread())
                        val chatUpdatesObserver = LambdaObserver(
                            ChatPresenterCallback2(presenter, 20),
                            ChatPresenterCallback2(presenter, 21),
                            Functions.EMPTY_ACTION
                        )
                        chatUpdates.subscribe(chatUpdatesObserver)
                        presenter.addDisposable(chatUpdatesObserver)

                        // The first message page is requested with Long.MAX_VALUE, true and true
                        // before the per-chat streams are rebuilt.
                        presenter.loadMessagePage(Long.MAX_VALUE, true, true)
                        // Subscriptions held in these fields are disposed before new ones are
                        // stored, so streams from an earlier setup stop delivering into this
                        // presenter.
                        RxExtensions.disposeQuietly(presenter.typingObserver)
                        RxExtensions.disposeQuietly(presenter.attachmentsObserver)
                        RxExtensions.disposeQuietly(presenter.uploadObserver)
                        RxExtensions.disposeQuietly(presenter.viewDisposable)
                        RxExtensions.disposeQuietly(presenter.messageHistoryObserver)
                        RxExtensions.disposeQuietly(presenter.reactionObserver)
                        RxExtensions.disposeQuietly(presenter.pinObserver)
                        RxExtensions.disposeQuietly(presenter.deleteObserver)
                        RxExtensions.disposeQuietly(presenter.messageSendObserver)
                        RxExtensions.disposeQuietly(presenter.draftClearObserver)

                        // The typing, message, status, interaction, history, download, upload,
                        // delete, send, update and reaction streams are only created when
                        // JidUtils.isAssignedJid accepts the chat id. Otherwise only the
                        // subscriptions above and the company SMS stream can run.
                        if (JidUtils.isAssignedJid(chatJid)) {
                            val typing = presenter.chatInteractor.observeTyping(chatJid)
                                .subscribeOn(Rx3Schedulers.background())
                                .observeOn(Rx3AndroidSchedulers.mainThread())
                            val typingObserver = LambdaObserver(
                                ChatPresenterCallback2(presenter, 17),
                                ChatPresenterCallback2(presenter, 19),
                                Functions.EMPTY_ACTION
                            )
                            typing.subscribe(typingObserver)
                            presenter.addDisposable(typingObserver)
                            // The field keeps this subscription so the dispose calls above can
                            // cancel it on a later setup.
                            presenter.typingObserver = typingObserver

                            // Message items come from three chatInteractor sources: stored
                            // messages, new messages and message changes. Each source is mapped
                            // through its own ChatPresenterFunction branch, and branch 7 is
                            // applied last to the combined result.
                            val messages = Observable.u(
                                Observable.u(
                                    presenter.chatInteractor.observeMessages(chatJid).map(
                                        ChatPresenterFunction(presenter, 3)
                                    ),
                                    presenter.chatInteractor.observeNewMessages(chatJid)
                                        .n(MessagingFunctionAdapter(18))
                                        .map(ChatPresenterFunction(presenter, 4))
                                ),
                                presenter.chatInteractor.observeMessageChanges(chatJid).p(
                                    ChatPresenterFunction(
                                        presenter,
                                        5
                                    ), Int.MAX_VALUE
                                )
                                    .map(ChatPresenterFunction(presenter, 6))
                            )
                                .map(ChatPresenterFunction(presenter, 7))
                            // ChatPresenterCallback2 branch 24 sees each item before the switch to
                            // the main thread. After that switch, branches 25 and 26 receive the
                            // items and errors.
                            val attachments = ObservableDoOnEach(
                                messages,
                                ChatPresenterCallback2(presenter, 24),
                                Functions.d,
                                Functions.EMPTY_ACTION
                            )
                                .observeOn(Rx3AndroidSchedulers.mainThread())
                            val attachmentsObserver = LambdaObserver(
                                ChatPresenterCallback2(presenter, 25),
                                ChatPresenterCallback2(presenter, 26),
                                Functions.EMPTY_ACTION
                            )
                            attachments.subscribe(attachmentsObserver)
                            presenter.addDisposable(attachmentsObserver)
                            presenter.attachmentsObserver = attachmentsObserver

                            // The uploadObserver field holds the message-status subscription.
                            // Statuses go through the status mapper (MappingFunction branch 2) and
                            // then to ChatErrorConsumer branches 18 and 19.
                            val statuses = presenter.chatInteractor.observeMessageStatuses(chatJid)
                                .map(MappingFunction(presenter.messageStatusMapper, 2))
                                .observeOn(Rx3AndroidSchedulers.mainThread())
                            val uploadObserver = LambdaObserver(
                                ChatErrorConsumer(presenter, 18),
                                ChatErrorConsumer(presenter, 19),
                                Functions.EMPTY_ACTION
                            )
                            statuses.subscribe(uploadObserver)
                            presenter.addDisposable(uploadObserver)
                            presenter.uploadObserver = uploadObserver

                            // Interactions are passed to ChatInteractionsSubscriber and are not
                            // stored in any presenter field, so the dispose calls above do not
                            // reach this subscription.
                            presenter.chatInteractor.observeInteractions(chatJid)
                                .map(ChatPresenterFunction(presenter, 10))
                                .observeOn(Rx3AndroidSchedulers.mainThread())
                                .b(ChatInteractionsSubscriber(presenter))

                            val history = presenter.chatInteractor.observeHistory(chatJid)
                                .observeOn(Rx3AndroidSchedulers.mainThread())
                            val messageHistoryObserver = LambdaObserver(
                                ChatPresenterCallback2(presenter, 22),
                                ChatPresenterCallback2(presenter, 23),
                                Functions.EMPTY_ACTION
                            )
                            history.subscribe(messageHistoryObserver)
                            presenter.addDisposable(messageHistoryObserver)
                            presenter.messageHistoryObserver = messageHistoryObserver

                            // The reactionObserver field holds the downloads subscription. Mapped
                            // downloads go straight to the view through FunctionDispatcher branch
                            // 8, and errors go to ChatPresenterCallback2 branch 9.
                            val downloads = presenter.chatInteractor.observeDownloads()
                                .map(MappingFunction(presenter.attachmentsMapper, 1))
                                .observeOn(Rx3AndroidSchedulers.mainThread())
                            val reactionObserver = LambdaObserver(
                                FunctionDispatcher(presenter.viewState as IChatView, 8),
                                ChatPresenterCallback2(
                                    presenter,
                                    9
                                ),
                                Functions.EMPTY_ACTION
                            )
                            downloads.subscribe(reactionObserver)
                            presenter.addDisposable(reactionObserver)
                            presenter.reactionObserver = reactionObserver

                            // The pinObserver field holds the uploads subscription. No observeOn
                            // is applied here, so branch 11 runs on whatever thread observeUploads
                            // emits on.
                            val uploads = presenter.chatInteractor.observeUploads()
                            val pinObserver = LambdaObserver(
                                ChatPresenterCallback2(presenter, 11),
                                ChatPresenterCallback2(presenter, 12),
                                Functions.EMPTY_ACTION
                            )
                            uploads.subscribe(pinObserver)
                            presenter.addDisposable(pinObserver)
                            presenter.pinObserver = pinObserver


                            // Deleted messages use this class itself, branch 0, for errors, which
                            // only logs them.
                            RxExtensions.disposeQuietly(presenter.deleteObserver)
                            val deletedMessages = presenter.chatInteractor.observeDeletedMessages(chatJid)
                                .observeOn(Rx3AndroidSchedulers.mainThread())
                            val deleteObserver = LambdaObserver(
                                ChatPresenterCallback2(presenter, 29),
                                ChatPresenterCallback(presenter, 0),
                                Functions.EMPTY_ACTION
                            )
                            deletedMessages.subscribe(deleteObserver)
                            presenter.addDisposable(deleteObserver)
                            presenter.deleteObserver = deleteObserver

                            RxExtensions.disposeQuietly(presenter.messageSendObserver)
                            // Sent messages go through ChatPresenterFunction branch 2, with
                            // Int.MAX_VALUE as the second argument, before the main-thread
                            // handlers in branches 15 and 16.
                            val sentMessages = presenter.chatInteractor.observeSentMessages(chatJid).p(
                                ChatPresenterFunction(presenter, 2),
                                Int.MAX_VALUE
                            )
                                .observeOn(Rx3AndroidSchedulers.mainThread())
                            val messageSendObserver = LambdaObserver(
                                ChatPresenterCallback2(presenter, 15),
                                ChatPresenterCallback2(presenter, 16),
                                Functions.EMPTY_ACTION
                            )
                            sentMessages.subscribe(messageSendObserver)
                            presenter.addDisposable(messageSendObserver)
                            presenter.messageSendObserver = messageSendObserver

                            // Updated messages replace the subscription stored in updateObserver,
                            // which the earlier dispose list does not cover, and go to branches 5
                            // and 6.
                            RxExtensions.disposeQuietly(presenter.updateObserver)
                            val updatedMessages = presenter.chatInteractor.observeUpdatedMessages(chatJid).p(
                                ChatPresenterFunction(presenter, 0),
                                Int.MAX_VALUE
                            )
                                .observeOn(Rx3AndroidSchedulers.mainThread())
                            val updateObserver = LambdaObserver(
                                ChatPresenterCallback2(presenter, 5),
                                ChatPresenterCallback2(presenter, 6),
                                Functions.EMPTY_ACTION
                            )
                            updatedMessages.subscribe(updateObserver)
                            presenter.addDisposable(updateObserver)
                            presenter.updateObserver = updateObserver


                            // Reactions come from an RxJava 1 source. The old subscription in
                            // interactorSubscription is unsubscribed, and the new one is
                            // registered with addSubscription and stored in its place.
                            RxExtensions.unsubscribeQuietly(presenter.interactorSubscription)
                            presenter.reactionsInteractor.observeReactions(chatJid)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(ChatActionHandler(presenter, 2),
                                    ChatActionHandler(presenter, 3))
                                    .apply {
                                        presenter.addSubscription(this)
                                        presenter.interactorSubscription = this
                                    }
                        }

                        // The company SMS subscription is dropped on each first result and created
                        // again only for a company SMS chat. Because presenter.chat was assigned
                        // above, the null check passes here.
                        RxExtensions.unsubscribeQuietly(presenter.companySmsSubscription)
                        if (presenter.chat != null && presenter.chat!!.isCompanySms()) {
                            presenter.companySmsRecentInteractor.observeRecent(chatJid)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(
                                    ChatPresenterCallback2(presenter, 7),
                                    ChatPresenterCallback2(presenter, 8)
                                )
                                .apply {
                                    presenter.addSubscription(this)
                                    presenter.companySmsSubscription = this
                                }
                        }

                        // An OPEN_CHAT event is tracked once per first result with the chat mode
                        // name. When the analytics global params hold a FROM value, that value is
                        // added to the event as well.
                        val analyticsHelper = presenter.analyticsHelper
                        val chatModeName = chat.mode.name
                        if (chatModeName != null) {
                            val fromParam = ParamNames.FROM
                            val fromValue = analyticsHelper.globalParams.get(fromParam)
                            val builder = Event.Builder(EventNames.OPEN_CHAT)
                            builder.putString(ParamNames.CHAT_MODE, chatModeName)
                            if (fromValue != null) {
                                builder.putValue(fromParam, fromValue)
                            }
                            val event = builder.build()
                            analyticsHelper.analytics.track(event)
                        }
                    }
                    // These calls run for every result that was not closed above, first or later,
                    // so the chat info and input state follow each update, and onChatLoadFinished
                    // runs each time.
                    presenter.updateChatInfo()
                    presenter.updateInputState(true)
                    presenter.onChatLoadFinished()
                }
            }
            // Branch 23 handles a failed chat load. A NotParticipantException shows the
            // participant-left message and closes the chat. Any other error still calls
            // onChatLoadFinished, as a successful load does.
            23 -> {
                val it = o as Throwable
                presenter.logger.errorWithMessage(it, "[failed to load chat with exception. chatJid:" + presenter.chatId + "]", null)
                when (it) {
                    is NotParticipantException -> {
                        presenter.logger.warning("[NotParticipantException. closeChat. chatJid:" + presenter.chatId + "]", null)
                        (presenter.viewState as IChatView).showChatOperationError(R.string.message_warning_participant_left)
                        (presenter.viewState as IChatView).closeChat()
                    }
                    else -> {
                        presenter.onChatLoadFinished()
                    }
                }
            }
            else -> {
                // Every other branch only logs the Throwable without a feature tag.
                val it = o as Throwable
                presenter.logger.error(it, null)
            }
        }
    }
}
