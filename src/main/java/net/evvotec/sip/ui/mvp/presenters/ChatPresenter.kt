package net.evvotec.sip.ui.mvp.presenters

import net.evvotec.sip.domain.model.messaging.MessageHistoryResult
import net.evvotec.sip.domain.model.messaging.MessageHistoryResultWithContacts
import net.evvotec.sip.ui.mvp.model.chat.ChatItemsList
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.SpannableStringBuilder
import androidx.core.content.FileProvider
import java.io.File
import java.util.Optional
import com.arellomobile.mvp.InjectViewState
import io.reactivex.rxjava3.disposables.Disposable
import net.evvotec.sip.R
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import net.evvotec.sip.data.datasource.storages.cache.InteractingChatsCache
import net.evvotec.sip.di.application.user.chat.ChatComponent
import net.evvotec.sip.domain.analytics.ChatAnalyticsHelper
import net.evvotec.sip.domain.interactors.features.ChatFeaturesHelper
import net.evvotec.sip.domain.interactors.features.IFeatureCheckerInteractor
import net.evvotec.sip.domain.interactors.messaging.IChatInteractor
import net.evvotec.sip.domain.interactors.messaging.ICompanySmsRecentInteractor
import net.evvotec.sip.domain.interactors.messaging.IFilePreviewInteractor
import net.evvotec.sip.domain.interactors.messaging.reactions.IReactionsInteractor
import net.evvotec.sip.domain.model.contact.newcontact.Contact
import net.evvotec.sip.domain.model.messaging.Chat
import net.evvotec.sip.domain.model.messaging.ChatInteraction
import net.evvotec.sip.domain.model.messaging.ChunkBoundary
import net.evvotec.sip.domain.model.messaging.Message
import net.evvotec.sip.domain.model.messaging.attachments.LoadFileStatus
import net.evvotec.sip.domain.model.messaging.attachments.MessageAttachment
import net.evvotec.sip.ui.mvp.model.chat.Attachment
import net.evvotec.sip.ui.mvp.model.chat.ChatItem
import net.evvotec.sip.ui.mvp.model.chat.ChatMessageItem
import net.evvotec.sip.ui.mvp.model.chat.UiChatContact
import net.evvotec.sip.ui.component.spannables.MentionSpanNonReplacement
import net.evvotec.sip.ui.dialogs.BaseOptionsBottomSheetDialog.Option
import net.evvotec.sip.ui.dialogs.MessageClickOptionDialog.ReactionsOptions
import net.evvotec.sip.domain.interactors.messaging.MessagingTaskAction
import io.reactivex.rxjava3.core.Completable
import net.evvotec.sip.ui.mvp.model.chat.mapper.AttachmentsMapper
import net.evvotec.sip.ui.mvp.model.chat.mapper.ChatItemsMapper
import net.evvotec.sip.ui.mvp.model.chat.mapper.MentionMapper
import net.evvotec.sip.ui.mvp.model.chat.mapper.MessageStatusMapper
import net.evvotec.sip.ui.mvp.model.chat.mapper.SubjectUpdateMapper
import net.evvotec.sip.ui.mvp.model.chat.mapper.UiChatContactsMapper
import net.evvotec.sip.ui.mvp.model.contact.mapper.UiContactsDataMapper
import net.evvotec.sip.ui.mvp.views.IChatView
import net.evvotec.sip.ui.navigation.chats.ChatSmartRouter
import net.evvotec.sip.ui.widgets.ExtendedRecycleView
import net.evvotec.sip.utils.extensions.RxExtensions
import net.evvotec.sip.utils.messaging.JidUtils
import net.evvotec.sip.utils.rx.Rx3Schedulers
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.lazyLogger

/**
 * Presenter of one chat screen, made by the chat fragment with its chat component and the chat's
 * jid. Written from its callers: the fields are the ones ChatComponent's injectChatPresenter
 * fills, and the list tells it through [onVisibilityChanged] whether its first (newest) item is on
 * screen. While that item is visible the chat counts as read and the scroll-to-bottom button is
 * hidden.
 */
@InjectViewState
class ChatPresenter(
    component: ChatComponent?,
    val chatJid: String
) : BasePresenter<IChatView>(), ExtendedRecycleView.IFirstItemVisibilityListener {

    lateinit var context: Context
    lateinit var interactingChatsCache: InteractingChatsCache
    lateinit var chatInteractor: IChatInteractor
    lateinit var featureCheckerInteractor: IFeatureCheckerInteractor
    lateinit var chatFeaturesHelper: ChatFeaturesHelper
    lateinit var chatItemsMapper: ChatItemsMapper
    lateinit var uiChatContactsMapper: UiChatContactsMapper
    lateinit var uiContactsDataMapper: UiContactsDataMapper
    lateinit var subjectUpdateMapper: SubjectUpdateMapper
    lateinit var chatAnalyticsHelper: ChatAnalyticsHelper
    lateinit var filePreviewInteractor: IFilePreviewInteractor
    lateinit var chatSmartRouter: ChatSmartRouter
    lateinit var reactionsInteractor: IReactionsInteractor
    lateinit var mentionMapper: MentionMapper
    lateinit var companySmsRecentInteractor: ICompanySmsRecentInteractor
    lateinit var messageStatusMapper: MessageStatusMapper
    lateinit var attachmentsMapper: AttachmentsMapper

    val logger by lazyLogger(AppSoftwareLevel.UI.Presenter, AppFeature.User.Messaging)

    /** The jid of this screen's chat, as the chat callbacks read it. */
    val chatId: String get() = chatJid

    /** The loaded chat; null until the first chat result arrives. */
    @JvmField
    var chat: Chat? = null

    /** The chat's participants, whom the mentions in a sent text name. */
    @JvmField
    var mentionCandidates: List<UiChatContact> = emptyList()

    init {
        // Without a component nothing is injected and the presenter stays inactive.
        if (component != null) {
            component.injectChatPresenter(this)
            isActive = true
        }
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        if (!isActive) return
        chatInteractor.setActiveChat(chatJid)
        loadHistory()
        loadLastPage()
        // a stored message of this chat that changes (a colleague's edit) shows the page again
        addDisposable(chatInteractor.observeMessages(chatJid).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ loadHistory() }, { logger.logThrowable(it as Throwable, null) }))
        // a file's download, as it goes on, shows in the file's rows (its progress, then the file)
        addDisposable(chatInteractor.getChatSubject().map { AttachmentsMapper.toAttachment(it as MessageAttachment) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ viewState.updateChatAttachment(it as Attachment) }, { logger.logThrowable(it as Throwable, null) }))
        // a colleague's chat state in this chat shows (composing) or hides the typing row; a lost connection hides it
        addDisposable(companySmsRecentInteractor.getChatInteractions()
            .filter { (it.first as? ChatInteraction.Value)?.let { value -> JidUtils.isSameBareJid(value.chatJid, chatJid) } ?: true }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ (interaction, contact) ->
                val typing = (interaction as? ChatInteraction.Value)?.status == ChatInteraction.Status.TYPING
                viewState.showUserTyping(typing, listOfNotNull(uiContactsDataMapper.toUiChatContact(contact)).toMutableList())
            }, { logger.logThrowable(it, null) }))
    }

    /**
     * Once the user is connected, brings the chat's newest page from the server's archive into
     * storage (the chat is made first when it is new), then shows the stored page again.
     */
    private fun loadLastPage() {
        addDisposable(
            chatInteractor.observeChatReady().filter { it.isAuthenticated() }.firstOrError()
                .flatMap { chatInteractor.getChatParticipants(chatJid) }
                .flatMap { mentionCandidates = UiChatContactsMapper.mapToUiChatContacts(it); chatInteractor.getChat(chatJid) }
                .flatMap { chat = it as Chat; chatInteractor.loadChatMode(chatJid, it.chatMode) }
                .observeOn(AndroidSchedulers.mainThread())
                // a search typed before the chat was known runs now
                .subscribe({ loadHistory(); if (searchQuery.isNotBlank()) searchMessages(searchQuery) }, { logger.logThrowable(it, null) })
        )
    }

    /** Shows the newest page of the chat's stored messages. */
    private fun loadHistory() {
        addDisposable(
            chatInteractor.loadChatMessages(Long.MAX_VALUE, chatJid, true)
                .subscribeOn(Rx3Schedulers.getIoScheduler())
                .map { result ->
                    result as MessageHistoryResultWithContacts
                    result.messages.filterIsInstance<Message>().associateByTo(messages) { it.id }
                    ChatItemsList(
                        chatItemsMapper.buildItemsList(
                            result.messages.filterIsInstance<Message>(),
                            result.subjectUpdates,
                            result.affiliationUpdates,
                            chatInteractor.getCurrentChatId(),
                            result.contactsCache
                        ).toMutableList(),
                        MessageStatusMapper.mapToStatusItems(result.statusUpdates),
                        result.timestamp
                    )
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ viewState.prepareChatItems((it as ChatItemsList).mChatItems) }, { logger.logThrowable(it as Throwable, null) })
        )
    }

    override fun onVisibilityChanged(z: Boolean) {
        if (!isActive) return
        viewState.showScrollToBottomButton(!z)
        if (z) {
            markLastRead()
        }
    }

    fun markLastRead() {
        addDisposable(
            chatInteractor.markChatRead(chatJid)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ viewState.showUserHasUnreadMessages(false) }, { logger.logThrowable(it, null) })
        )
    }

    /** The id of the message the next sent text replies to; null when not replying. */
    var replyMessageId: String? = null

    private var messageSearchDisposable: Disposable? = null

    fun sendMessage(text: CharSequence) {
        val body = text.toString()
        if (body.isBlank() && !hasUploads) return
        editMessageId?.let { sendEdit(it, body); return }
        val isGroupChat = chat?.isGroupChat() == true
        val replyId = replyMessageId
        // each highlighted mention in the text names the participant it was picked for
        val spans = SpannableStringBuilder(text)
        val mentions = spans.getSpans(0, spans.length, MentionSpanNonReplacement::class.java)
            .mapNotNull { MentionSpanFunction(this, 0).apply(MentionSpanMapper(spans, 0).apply(it)) }
        val send = if (replyId == null) {
            chatInteractor.createChatDeferred(isGroupChat, body, chatJid, mentions, true)
        } else {
            chatInteractor.createGroupChat(isGroupChat, body, chatJid, replyId, mentions)
        }
        addDisposable(
            send.observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    replyMessageId = null
                    hasUploads = false
                    viewState.hideReply()
                    viewState.clearInputField()
                    viewState.scrollToBottom()
                }, {
                    logger.logThrowable(it, null)
                    viewState.showChatOperationError(R.string.error_message_not_sent)
                })
        )
    }

    /** The id of the user's own message being edited; the next sent text replaces its text. */
    var editMessageId: String? = null

    /** The shown page's stored messages by id, for the actions on a long-pressed one. */
    private val messages = java.util.concurrent.ConcurrentHashMap<String, Message>()

    /** A long-pressed message offers a reply and reactions; the user's own also editing and deleting. */
    fun onMessageLongClick(item: ChatMessageItem) {
        val options = arrayListOf<Any?>(Option(R.string.message_option_replay, R.drawable.ic_chat_reply))
        if (!item.isIncoming) {
            options += Option(R.string.message_option_edit, R.drawable.ic_toggle_edit)
            options += Option(R.string.message_option_delete, R.drawable.ic_delete_token)
        }
        viewState.showMessageClickActionsDialog(item.id, ReactionsOptions(item.reactions, true), options)
    }

    fun editMessage(messageId: String) {
        editMessageId = messageId
        viewState.showEditAndFocusInput(messages[messageId]?.body)
    }

    private fun sendEdit(messageId: String, body: String) {
        val m = messages[messageId] ?: return
        val edited = Message(m.uid, m.chatJid, m.id, m.timestamp, m.userJid, m.resource, body, m.isRead, m.chatSubType,
            m.messageSubType, m.attachment, m.reply, m.messageUpdates)
        addDisposable(
            Completable.fromAction(MessagingTaskAction(1, chatInteractor, edited))
                .subscribeOn(Rx3Schedulers.getIoScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    editMessageId = null
                    viewState.hideEdit()
                    viewState.clearInputField()
                }, {
                    logger.logThrowable(it, null)
                    viewState.showChatOperationError(R.string.error_message_not_sent)
                })
        )
    }

    fun setReaction(messageId: String, reaction: String, isAdding: Boolean) {
        addDisposable(
            RxExtensions.toV3Completable(reactionsInteractor.sendReaction(chatJid, messageId, reaction, isAdding))
                .subscribeOn(Rx3Schedulers.getIoScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({}, {
                    logger.logThrowable(it, null)
                    if (isAdding) viewState.showMessageReactionSetError() else viewState.showMessageReactionClearError()
                })
        )
    }

    /** Files were picked since the last send: Send sends them, with or without text. */
    private var hasUploads = false

    fun uploadFiles(uris: List<Uri>) {
        if (uris.isEmpty()) return
        hasUploads = true
        viewState.showUploadsLayout(true)
        for (uri in uris) {
            addDisposable(
                RxExtensions.toV3Completable(chatInteractor.handleChatActivityResult(500, chatJid, Intent().setData(uri)))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({}, {
                        logger.logThrowable(it, null)
                        viewState.showFilesError(R.string.generic_error_message)
                    })
            )
        }
    }

    fun replyTo(chatItem: ChatItem) {
        val actorJid = chatItem.actorJid
        if (actorJid == null) {
            onReplyContactLoaded(chatItem, null)
            return
        }
        addDisposable(
            chatInteractor.getContactByJid(actorJid)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ onReplyContactLoaded(chatItem, it as? Contact) }, { onReplyContactLoaded(chatItem, null) })
        )
    }

    private fun onReplyContactLoaded(chatItem: ChatItem, contact: Contact?) {
        val replyItem = chatItemsMapper.createReplyItemFromChatItem(chatItem, contact, chatInteractor.getCurrentChatId()) ?: return
        replyMessageId = replyItem.targetId
        viewState.showReplyAndFocusInput(filePreviewInteractor, replyItem)
    }

    /** Downloads [attachment]'s file to the phone; its row shows the download's progress, then the file. */
    fun downloadAttachment(attachment: Attachment) = chatInteractor.downloadAttachment(chatJid, MessageAttachment(attachment.name,
        attachment.mimeType, attachment.size, attachment.url, LoadFileStatus(LoadFileStatus.State.IDLE, 0), attachment.width, attachment.height))

    /** Opens [attachment]'s downloaded file, which the phone keeps under its link, in an app that views it. */
    fun openAttachment(attachment: Attachment) {
        addDisposable(
            chatInteractor.getLocalFileInfo(attachment.url).map { (it as Optional<*>).get() }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ openFile(it as String, attachment.mimeType) }) { error ->
                    logger.logThrowable(error as Throwable, null)
                    viewState.showFilesError(R.string.generic_error_message)
                }
        )
    }

    /** Opens a downloaded attachment, stored under [filePath], in an app that views [mimeType]. */
    fun openFile(filePath: String?, mimeType: String?) {
        val uri = filePath?.let { FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", File(it)) }
        if (uri == null) {
            viewState.showNoProperAppError()
            return
        }
        val intent = android.content.Intent(android.content.Intent.ACTION_VIEW)
            .setDataAndType(uri, mimeType)
            .addFlags(android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION)
        viewState.showFilePreview(intent)
    }

    fun deleteMessage(messageId: String) {
        addDisposable(
            chatInteractor.deleteMessage(chatJid, messageId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ viewState.releaseAllSelections() }, {
                    logger.logThrowable(it, null)
                    viewState.showDeleteMessageError(messageId)
                })
        )
    }

    fun joinChannel() {
        addDisposable(
            chatInteractor.joinChannel(chatJid)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    viewState.setChannelJoined()
                    viewState.hideProgressDialog()
                }) {
                    logger.logThrowable(it, null)
                    viewState.hideProgressDialog()
                    viewState.showChatOperationError(R.string.chat_joining_to_channel_error)
                }
        )
    }

    fun searchMessages(query: String) {
        searchQuery = query
        messageSearchDisposable?.dispose()
        val mode = chat?.chatMode
        if (query.isBlank() || mode == null) {
            viewState.releaseAllSelections()
            viewState.updateSearchResults(0, 0, false, false)
            return
        }
        viewState.setSearchInProgress(true)
        val disposable = chatInteractor.searchMessages(chatJid, mode, query)
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { viewState.setSearchInProgress(false) }
            .subscribe({ result ->
                viewState.setSearchInProgress(false)
                // the interactor gives the found messages first, then whether more can be loaded
                val found = ((result as Pair<*, *>).first as? MessageHistoryResult)?.messages.orEmpty()
                searchResults = found.filterIsInstance<Message>().toMutableList()
                hasSearchMore = result.second == true
                viewState.releaseAllSelections()
                if (searchResults.isEmpty()) {
                    viewState.updateSearchResults(0, 0, false, false)
                } else {
                    // the found messages show the query highlighted; the first of them is scrolled to
                    viewState.updateTextSelection(searchResults.mapTo(HashSet<Any?>()) { it.id }, query)
                    selectSearchMessage(searchResults[0])
                }
            }) { error -> logger.logThrowable(error as Throwable, null) }
        messageSearchDisposable = disposable
        addDisposable(disposable)
    }

    override fun onDestroy() {
        if (isActive) {
            chatInteractor.resetActiveChat(chatJid)
            chatInteractor.onChatClosed(chatJid)
        }
        super.onDestroy()
    }

    /** The text the user searches for. */
    private var searchQuery = ""

    /** The messages the last search found, in the order the view steps through them. */
    @JvmField
    var searchResults: MutableList<Message> = ArrayList()

    /** Whether the last search can give more results than [searchResults] holds. */
    @JvmField
    var hasSearchMore = false

    /** The found message the view shows now. */
    @JvmField
    var currentSearchMessage: Message? = null

    /** The history chunk the list was last told it is loading. */
    @JvmField
    var currentChunkBoundary: ChunkBoundary? = null

    fun showReplyTo(chatItem: ChatItem, contact: Contact?) = onReplyContactLoaded(chatItem, contact)

    fun scrollToMessageAndHighlight(messageId: String, isSmoothScroll: Boolean) {
        viewState.scrollToItemIfNotVisible(messageId, isSmoothScroll)
        viewState.setItemSelection(messageId)
    }

    /** Shows [message] as the current one of the search results; a message not among them is ignored. */
    fun selectSearchMessage(message: Message) {
        val index = searchResults.indexOfFirst { it.id == message.id }
        if (index < 0) return
        SearchResultNavigator(this, index, message, true).run()
    }

    /** Steps from the shown result to the older one (up) or the newer one (down) among the found messages. */
    fun navigateSearch(isUp: Boolean) {
        val index = searchResults.indexOfFirst { it.id == currentSearchMessage?.id } + if (isUp) 1 else -1
        if (index in searchResults.indices) selectSearchMessage(searchResults[index])
    }
}
