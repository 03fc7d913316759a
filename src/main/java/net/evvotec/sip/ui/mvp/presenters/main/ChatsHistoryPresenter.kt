package net.evvotec.sip.ui.mvp.presenters.main

import android.content.Context
import com.arellomobile.mvp.InjectViewState
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import javax.inject.Inject
import net.evvotec.sip.di.application.user.main.MainComponent
import net.evvotec.sip.domain.analytics.AnalyticsParametersStorageHelper
import net.evvotec.sip.domain.analytics.ChatsAnalyticsHelper
import net.evvotec.sip.domain.extensions.jid
import net.evvotec.sip.domain.interactors.chatshistory.IChatsHistoryInteractor
import net.evvotec.sip.domain.interactors.chatshistory.IChatsHistoryProviderInteractor
import net.evvotec.sip.domain.interactors.features.ChatFeaturesHelper
import net.evvotec.sip.domain.model.chatshistory.ChatsHistory
import net.evvotec.sip.domain.model.chatshistory.LoadingState
import net.evvotec.sip.domain.model.contact.newcontact.Contact
import net.evvotec.sip.domain.model.messaging.Chat
import net.evvotec.sip.domain.model.messaging.CompanySmsGroupsBar
import net.evvotec.sip.domain.repository.contacts.newcontacts.IContactRepository
import net.evvotec.sip.ui.component.widgets.ExtendedRecycleView
import net.evvotec.sip.ui.mvp.model.chat.CompanySmsItemUi
import net.evvotec.sip.ui.mvp.model.chat.UiChat
import net.evvotec.sip.ui.mvp.model.chat.mapper.UiChannelContactMapper
import net.evvotec.sip.ui.mvp.model.chat.mapper.UiChatMapper
import net.evvotec.sip.ui.mvp.model.chatshistory.ChatsHistoryItem
import net.evvotec.sip.ui.mvp.model.contact.mapper.UiContactsDataMapper
import net.evvotec.sip.ui.mvp.model.presence.mapper.UiPresenceDataMapper
import net.evvotec.sip.ui.mvp.presenters.BasePresenter
import net.evvotec.sip.ui.mvp.views.main.IChatsHistoryView
import net.evvotec.sip.utils.extensions.disposeQuietly
import net.evvotec.sip.utils.extensions.isDisposedOrNull
import net.evvotec.sip.utils.rx.Rx3Schedulers
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.ILogger
import net.evvotec.sipdata.utils.log.lazyLogger

/**
 * Chat list presenter: keeps the chats of the history stream, maps them to rows, drives the
 * loading, error and empty states, pages older chats from the last visible row's timestamp and
 * shows the company SMS groups bar as the single row above the list.
 */
@InjectViewState
class ChatsHistoryPresenter(component: MainComponent?) : BasePresenter<IChatsHistoryView>(),
    ExtendedRecycleView.IFirstItemVisibilityListener {

    @Inject
    lateinit var context: Context

    @Inject
    lateinit var chatsHistoryInteractor: IChatsHistoryInteractor

    @Inject
    lateinit var chatsHistoryProviderInteractor: IChatsHistoryProviderInteractor

    @Inject
    lateinit var uiChatMapper: UiChatMapper

    @Inject
    lateinit var userContactsMapper: UiChannelContactMapper

    @Inject
    lateinit var uiContactsDataMapper: UiContactsDataMapper

    @Inject
    lateinit var uiPresenceDataMapper: UiPresenceDataMapper

    @Inject
    lateinit var chatFeaturesHelper: ChatFeaturesHelper

    @Inject
    lateinit var contactRepository: IContactRepository

    @Inject
    lateinit var chatsAnalyticsHelper: ChatsAnalyticsHelper

    @Inject
    lateinit var analyticsParametersStorage: AnalyticsParametersStorageHelper

    val logger: ILogger by lazyLogger(AppSoftwareLevel.UI.Presenter, AppFeature.User.Messaging)

    /** Per-row subscriptions by chat JID, opened when a row attaches and disposed when it detaches. */
    val presenceObservers = mutableMapOf<String, Disposable?>()

    /** Cursor of the next page: the last message time of the last visible row. */
    var lastUpdateTime: Long = 0L

    var isChatsListEmpty = true
        private set

    var isCompanySmsEmpty = true
        private set

    private var isFirstItemVisible = true
    private var isLastPageReached = false
    private var chats: List<Chat> = emptyList()
    private var refreshRequest: Disposable? = null
    private var companySmsRequest: Disposable? = null

    /** A page is asked for only with rows shown, no page in flight and the end not yet reached. */
    val canLoadNextPage: Boolean
        get() = !isChatsListEmpty && !isLastPageReached && nextChatItemsPageLoader.isIdle

    val nextChatItemsPageLoader = NextChatItemsPageLoader()

    init {
        if (component != null) {
            component.injectChatsHistoryPresenter(this)
            isInjected = true
        }
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        if (!isInjected) return
        viewState.showHistorySkeletonLoading()

        addDisposable(
            chatsHistoryInteractor.observeChatsHistory()
                // A one-to-one chat's row shows the directory contact whose jid is the chat's.
                .switchMapSingle { history ->
                    contactRepository.fetchContacts(history.chatList.map { it.jid }).subscribeOn(Rx3Schedulers.io())
                        .map { contacts -> history to contacts.associateBy { it.jid } }
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ (history, contacts) -> showHistory(history, contacts) }, { logger.logThrowable(it) })
        )
        addDisposable(
            chatsHistoryInteractor.observeLoadState()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ state ->
                    when (state) {
                        is LoadingState.Loading -> showHistoryLoading(!isChatsListEmpty || !isCompanySmsEmpty)
                        is LoadingState.Ready -> {
                            viewState.updateEmptyView(true)
                            viewState.hideHistoryLoadingProgress()
                            viewState.hideHistoryLoadingError()
                        }
                        is LoadingState.Error -> {
                            // The empty view then says the server is unreachable instead of "no chats".
                            viewState.updateEmptyView(false)
                            viewState.hideHistoryLoadingProgress()
                            // With rows on screen a warning is enough; an empty list shows the error view.
                            if (isChatsListEmpty) viewState.showHistoryLoadingError() else viewState.showHistoryLoadingWarning()
                        }
                    }
                }, { logger.logThrowable(it) })
        )
        chatsHistoryProviderInteractor.startRefreshing()
        refreshChatsHistory(false)
        loadCompanySmsGroups(false)
    }

    override fun onFirstItemVisibilityChanged(firstItemVisible: Boolean) {
        isFirstItemVisible = firstItemVisible
    }

    /** The skeleton shows only while nothing is listed; otherwise the pull-to-refresh spinner does. */
    fun showHistoryLoading(hasItems: Boolean) {
        viewState.hideHistoryLoadingError()
        if (hasItems) viewState.showHistoryLoadingProgress() else viewState.showHistorySkeletonLoading()
    }

    /** Reloads the first page; a forced refresh replaces one still running. */
    fun refreshChatsHistory(force: Boolean) {
        if (!isInjected || (!force && !refreshRequest.isDisposedOrNull())) return
        refreshRequest.disposeQuietly()
        val trace = chatsAnalyticsHelper.startRefreshTrace(force)
        logger.log("[refreshChatsHistory] force: $force, trace: $trace", null)
        isLastPageReached = false
        refreshRequest = chatsHistoryInteractor.loadHistory(null, force)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({}, {
                logger.logThrowable(it)
                viewState.hideHistoryLoadingProgress()
                if (isChatsListEmpty) viewState.showHistoryLoadingError() else viewState.showHistoryLoadingWarning()
            }, { viewState.hideHistoryLoadingProgress() })
            .also { addDisposable(it) }
    }

    /** Follows the company SMS groups bar (requesting and saving the groups) and shows it as the company SMS row. */
    fun loadCompanySmsGroups(force: Boolean) {
        if (!isInjected || (!force && !companySmsRequest.isDisposedOrNull())) return
        companySmsRequest.disposeQuietly()
        companySmsRequest = chatsHistoryInteractor.observeCompanySmsGroupsBar()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ showCompanySms(it) }, { logger.logThrowable(it) })
            .also { addDisposable(it) }
    }

    /** Follows one row's chat for its unread count and mentions while the row is attached. */
    fun observeChatItemDetails(item: ChatsHistoryItem) {
        val chatJid = item.chatJid
        if (!presenceObservers[chatJid].isDisposedOrNull()) return
        presenceObservers[chatJid] = chatsHistoryInteractor.observeChat(chatJid)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ chat ->
                viewState.updateItemUnreadCount(chatJid, chat.unreadCount)
                viewState.updateMentions(chatJid, chat.unreadMentionsCount > 0)
            }, { logger.logThrowable(it) })
            .also { addDisposable(it) }
    }

    override fun onDestroy() {
        presenceObservers.values.forEach { it.disposeQuietly() }
        presenceObservers.clear()
        super.onDestroy()
    }

    private fun showHistory(history: ChatsHistory, contacts: Map<String?, Contact>) {
        val previous = chats
        chats = history.chatList.filter { !it.isHidden && !it.isCompanySmsChat() }
        isChatsListEmpty = chats.isEmpty()
        val items = chats.map { toUiChat(it) to it }.sortedBy { it.first }.map { (uiChat, chat) ->
            ChatsHistoryItem(context, uiChat, contacts[chat.jid]?.let { uiContactsDataMapper.toUiContact(it) },
                chat.lastMessageText, chat.lastMessageTimestamp)
        }
        // A first page: nothing was listed before, or the user is at the top of the list.
        viewState.showChatsHistory(items, previous.isEmpty() || isFirstItemVisible)
        viewState.setEmptyViewVisibility(isChatsListEmpty && isCompanySmsEmpty)
        if (!isChatsListEmpty) viewState.hideHistoryLoadingProgress()
    }

    private fun showCompanySms(bar: CompanySmsGroupsBar) {
        isCompanySmsEmpty = bar.groupsCount == 0
        viewState.setCompanySmsItem(if (isCompanySmsEmpty) null else CompanySmsItemUi(
            name = bar.name,
            description = bar.phone,
            lastMessageTime = bar.lastMessageTime,
            unreadCount = bar.unreadCount
        ))
        viewState.setEmptyViewVisibility(isChatsListEmpty && isCompanySmsEmpty)
    }

    // A chat with a last stanza (or a draft) takes the row of its chat item: time, text, status and sender.
    private fun toUiChat(chat: Chat) = uiChatMapper.chatItemsMapper.createChatItem(chat, contactRepository.getCurrentUserDelegate().getUserJid())
        ?.let { uiChatMapper.toUiChat(chat, it, chat.participantJids.toList()) } ?: UiChat(
        chatJid = chat.jid,
        chatName = chat.name,
        isGroupChat = chat.isGroupChat(),
        isSmsChat = chat.isSmsChat(),
        isCompanySms = chat.isCompanySmsChat(),
        isMuted = chat.isMuted,
        isEncrypted = false,
        isArchived = chat.isArchived,
        pinTimestamp = chat.pinTime,
        participants = chat.participantJids.toList(),
        lastChatItem = null,
        lastChatItemStatus = null,
        lastChatItemOwnerName = null,
        lastChatItemOwnerJid = chat.ownerJid.orEmpty(),
        chatMode = chat.mode,
        unreadCount = chat.unreadCount,
        isMessagingDisabled = chat.restrictions.isNotEmpty(),
        isHidden = chat.isHidden
    )

    /** Loads the page of chats older than the given time; the rows arrive through the history stream. */
    inner class NextChatItemsPageLoader {
        private var request: Disposable? = null

        val isIdle: Boolean
            get() = request.isDisposedOrNull()

        fun load(fromTime: Long) {
            if (!isIdle) return
            var received = false
            viewState.showNextChatPageLoading()
            request = chatsHistoryInteractor.loadHistory(fromTime.toString(), false)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ received = true }, {
                    logger.logThrowable(it)
                    viewState.hideNextChatPageLoading()
                    viewState.showNextChatPageErrorLoading()
                }, {
                    // A page that brings nothing marks the end of the history.
                    isLastPageReached = !received
                    viewState.hideNextChatPageLoading()
                })
                .also { addDisposable(it) }
        }
    }
}
