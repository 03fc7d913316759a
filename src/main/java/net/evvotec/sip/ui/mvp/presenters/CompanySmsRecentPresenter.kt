/*
 * Drives a list of recent company SMS chats and keeps it in step with local data and live events.
 * recentChats holds the current snapshot and is replaced with a new wrapped list on every change,
 * never edited in place. recentChatKeys holds the jids counted as present, and
 * updateRecentChatsView uses it to choose between showing the list and leaving the screen.
 * loadRecentChats builds the first list from local groups, then starts subscribeForEvents, which
 * merges every interactor stream into one that re-renders after each change. Typing state comes
 * back through the ChatTypingListener callbacks and patches a single entry.
 */
package net.evvotec.sip.ui.mvp.presenters

import androidx.compose.runtime.internal.StabilityInferred
import com.arellomobile.mvp.InjectViewState
import io.reactivex.rxjava3.disposables.Disposable
import net.evvotec.sip.di.application.user.main.MainComponent
import net.evvotec.sip.domain.analytics.AnalyticsParametersStorageHelper
import net.evvotec.sip.domain.interactors.messaging.ICompanySmsRecentInteractor
import net.evvotec.sip.domain.model.messaging.Chat
import net.evvotec.sip.domain.model.messaging.CompanySmsGroup
import net.evvotec.sip.ui.mvp.model.chat.CompanySmsChatUi
import net.evvotec.sip.ui.mvp.model.chat.UiChatContact
import net.evvotec.sip.ui.mvp.model.chat.UiChatInteractionHolder
import net.evvotec.sip.ui.mvp.model.chat.mapper.CompanySmsMapper
import net.evvotec.sip.ui.mvp.model.contact.mapper.UiContactsDataMapper
import net.evvotec.sip.ui.mvp.presenters.subscribers.ChatInteractionsSubscriber
import net.evvotec.sip.ui.mvp.presenters.subscribers.ChatTypingListener
import net.evvotec.sip.ui.mvp.views.ICompanySmsRecentView
import net.evvotec.sip.utils.extensions.isUnsubscribedOrNull
import net.evvotec.sip.utils.rx.DefaultCompletableObserver
import net.evvotec.sip.utils.rx.Rx3Schedulers
import net.evvotec.sip.utils.rx.RxSchedulers
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.LoggerFactory
import rx.Observable
import rx.Single
import rx.Subscription
import rx.schedulers.Schedulers
import java.util.Collections

/**
 * The component may be null, in which case nothing is injected, isActive stays unset and the
 * lateinit fields remain uninitialized, so attachView would throw on first access to interactor.
 */
@StabilityInferred(parameters = 0)
@InjectViewState
class CompanySmsRecentPresenter(component: MainComponent?) : BasePresenter<ICompanySmsRecentView>(),
    ChatTypingListener {

    lateinit var interactor: ICompanySmsRecentInteractor

    lateinit var mapper: CompanySmsMapper

    @Suppress("MemberVisibilityCanBePrivate")
    lateinit var contactsDataMapper: UiContactsDataMapper

    @Suppress("MemberVisibilityCanBePrivate")
    lateinit var analyticsParametersStorage: AnalyticsParametersStorageHelper

    /**
     * A live subscription here makes loadRecentChats return early, so a repeated attachView does
     * not start a second load.
     */
    internal var chatsSubscription: Subscription? = null
    internal var eventsSubscription: Subscription? = null
    private var typingDisposable: Disposable? = null

    internal val logger = LoggerFactory.createLogger(
        AppSoftwareLevel.UI.Presenter,
        AppFeature.User.Messaging
    )

    /**
     * Starts empty; every writer builds a new list and wraps it in synchronizedList rather than
     * mutating the current one.
     */
    internal var recentChats: List<CompanySmsChatUi> = Collections.synchronizedList(emptyList())
    /**
     * Can hold jids that have no entry in recentChats, because new-message and group-update events
     * add keys before or regardless of list changes.
     */
    internal val recentChatKeys = Collections.synchronizedSet(mutableSetOf<String>())

    init {
        logger.d("[CompanySmsRecentPresenter]")
        if (component != null) {
            component.injectCompanySmsRecentPresenter(this)
            isActive = true
        }
    }

    /**
     * The interactions disposable goes into the base presenter's disposables and is also kept in
     * typingDisposable.
     */
    override fun onInteractionsSubscribed(disposable: Disposable) {
        addDisposable(disposable)
        typingDisposable = disposable
    }

    override fun updateTypingState(isTyping: Boolean, chatJid: String?, typingContacts: Collection<UiChatContact>?) {
        // indexOfFirst returns -1 when no entry has this jid, so typing events for chats not in
        // the list change nothing and do not re-render.
        val currentChatIndex = recentChats.indexOfFirst { it.jid == chatJid }
        if (currentChatIndex >= 0) {
            recentChats[currentChatIndex].let {
                // A null contact collection gives an empty list, and contacts without a name are
                // dropped, so contacts named "Ann" and null give ["Ann"].
                val updatedChat = it.copy(
                    typingUsers = typingContacts?.mapNotNull { item -> item.name } ?: emptyList()
                )
                // Removing and re-inserting at the same index keeps the chat's position; a chat at
                // index 2 stays at index 2.
                val updatedListTmp = recentChats.toMutableList()
                updatedListTmp.removeAt(currentChatIndex)
                updatedListTmp.add(currentChatIndex, updatedChat)
                recentChats = Collections.synchronizedList(updatedListTmp)
            }
            updateRecentChatsView()
        }
    }

    override fun attachView(view: ICompanySmsRecentView) {
        super.attachView(view)
        // loadRecentChats runs on every attach, but its subscription guard makes repeated attaches
        // no-ops while a load is live.
        loadRecentChats()
        // Fire-and-forget on the IO scheduler; any error goes to DefaultCompletableObserver with
        // this presenter's logger.
        interactor.saveRecentChats()
            .subscribeOn(Rx3Schedulers.ioScheduler)
            .subscribe(DefaultCompletableObserver(logger))
    }

    override fun onFirstViewAttach() {
        getChatInteractions()
        // Only empty group lists pass the filter, so the screen goes back whenever local storage
        // reports no groups.
        interactor.getRecentChatsLocal()
            .filter { groups -> groups.isEmpty() }
            .subscribeOnUi(
                function = { viewState?.goBack() }
            )
    }

    private fun getChatInteractions() {
        // Each interaction's contact is mapped to a UI contact off the main thread. Results are
        // delivered on the main scheduler to ChatInteractionsSubscriber, which receives this
        // presenter as its ChatTypingListener.
        interactor.getChatInteractions()
            .map { interaction ->
                UiChatInteractionHolder(interaction.first, contactsDataMapper.toUiChatContact(interaction.second))
            }
            .observeOn(Rx3Schedulers.mainScheduler)
            .subscribe(ChatInteractionsSubscriber(this))
    }

    /**
     * The zip waits for both the stanza handling and the server fetch, ignores their results and
     * only then maps the chat. If either Single fails, the conversion fails too.
     */
    internal fun convertChatToUi(chat: Chat): Single<CompanySmsChatUi> {
        val handleChatStanza = interactor.handleChatStanza(chat.lastMessage)
        val recentChats = interactor.getRecentChatsFromServer()
        return Single.zip(
            handleChatStanza,
            recentChats
        ) { _, _ -> mapper.fromChatToUi(chat) }
    }

    private fun convertToUiChat(chat: Chat): Observable<CompanySmsChatUi> =
        convertChatToUi(chat).toObservable()

    /**
     * The chat gets the UI form of the first local group whose chats contain its jid. If no group
     * contains it, the chat is returned without a group.
     */
    private fun attachGroupAndConvertToUiChat(chat: Chat): Single<CompanySmsChatUi> =
        Single.zip(
            interactor.getRecentChatsLocalSingle(),
            convertChatToUi(chat)
        ) { groups, uiChat ->
            val group = groups.firstOrNull { group -> group.chats.any { it.jid == chat.jid } }
            if (group != null) uiChat.copy(group = mapper.toCompanySmsGroupUi(group)) else uiChat
        }

    /**
     * concat subscribes to the conversions one at a time, so the result follows group.chats order.
     * An empty group yields an empty list.
     */
    private fun convertToUiChats(group: CompanySmsGroup): Single<List<CompanySmsChatUi>> {
        val uiCompanySmsGroup = mapper.toCompanySmsGroupUi(group)
        val uiChats = group.chats.map { chat ->
            convertChatToUi(chat)
                .map { uiChat -> uiChat.copy(group = uiCompanySmsGroup) }
                .toObservable()
        }
        return Observable.concat(uiChats).toList().toSingle()
    }

    /**
     * The result is ordered by the groups' iteration order and then by each group's chat order. No
     * further ordering is applied here.
     */
    private fun convertToSortedUiChats(groups: Collection<CompanySmsGroup>): Single<List<CompanySmsChatUi>> {
        val uiChats = groups.map { group ->
            group.chats.map { chat ->
                convertChatToUi(chat)
                    .map { uiChat -> uiChat.copy(group = mapper.toCompanySmsGroupUi(group)) }
                    .toObservable()
            }
        }.flatten()
        return Observable.concat(uiChats).toList().toSingle()
    }

    /**
     * The screen closes when the key set is empty, not the list, so an empty list with keys
     * present is still shown.
     */
    internal fun updateRecentChatsView() {
        viewState?.stopLayoutRefresh()
        if (recentChatKeys.isEmpty()) {
            viewState.goBack()
        } else {
            viewState?.setRecentChats(recentChats)
        }
    }

    /**
     * Load recent chats
     */
    internal fun loadRecentChats() {
        if (!chatsSubscription.isUnsubscribedOrNull()) {
            return
        }

        // The keys are set to the groups' jids before each snapshot, so the screen stays while a group remains.
        chatsSubscription = interactor.getRecentChatsLocal()
            .doOnNext { CompanySmsRecentFunction(this, 0)(it) }
            .flatMapSingle(::convertToSortedUiChats)
            .map { uiChats ->
                uiChats.forEach { recentChatKeys.add(it.jid) }
                // The set ignores duplicate jids. doOnEach below also fires on completion and
                // error, and subscribeForEvents' own guard keeps that to one events stream.
                uiChats
            }
            .map { uiChats -> Collections.synchronizedList(uiChats) }
            .doOnEach { subscribeForEvents() }
            .subscribeOnUi(
                complete = { viewState?.stopLayoutRefresh() },
                error = { viewState?.stopLayoutRefresh() },
                function = { uiChats ->
                    recentChats = uiChats
                    updateRecentChatsView()
                }
            )
    }

    /**
     * Subscribe to events
     */
    internal fun subscribeForEvents() {
        // Same guard as loadRecentChats: a live events subscription makes repeated calls return
        // immediately.
        if (!eventsSubscription.isUnsubscribedOrNull()) return
        // Each merged branch changes recentChats or recentChatKeys as a side effect and emits
        // Unit. The final map discards that value, and every emission re-renders from the current
        // state. An error in any branch ends the whole merged stream.
        eventsSubscription = interactor.observeRecentChatsCleared()
            .filter { isCleared -> isCleared }
            .map {
                // Clearing both the keys and the list makes the next updateRecentChatsView call
                // goBack.
                recentChatKeys.clear()
                recentChats = Collections.synchronizedList(emptyList())
            }
            .mergeWith(
                interactor.getNewMessageObservable()
                    .flatMap(::convertToUiChat)
                    .map { uiChat ->
                        recentChatKeys.add(uiChat.jid)
                        // The key is added so the screen stays open. The chat is then moved to the
                        // top, so B arriving for [A, B, C] gives [B, A, C], and a new jid D gives
                        // [D, A, B, C].
                        uiChat
                    }
                    .doOnNext { uiChat ->
                        // New chats go on top of the list
                        recentChats = Collections.synchronizedList(
                            listOf(uiChat) + recentChats.filterNot { it.jid == uiChat.jid }
                        )
                    }
                    .map { Unit }
            )
            .mergeWith(
                interactor.getChannelAddedObservable()
                    .flatMapSingle(::attachGroupAndConvertToUiChat)
                    .map { uiChat ->
                        recentChats = Collections.synchronizedList(
                            recentChats.map { if (it.jid == uiChat.jid) uiChat else it }
                        )
                    }
            )
            .mergeWith(
                interactor.observeMessageDrafts()
                    .map { chat ->
                        val uiChat = mapper.fromChatToUi(chat)
                        // Replace-by-jid only swaps an entry that already exists. A draft for C
                        // against [A, B] leaves [A, B] unchanged, and the list size never changes.
                        recentChats = Collections.synchronizedList(
                            recentChats.map { if (it.jid == uiChat.jid) uiChat else it }
                        )
                    }
            )
            .mergeWith(
                interactor.observeChatUpdates()
                    .flatMapSingle { chat -> convertChatToUi(chat) }
                    .map { uiChat ->
                        recentChats = Collections.synchronizedList(
                            recentChats.map { if (it.jid == uiChat.jid) uiChat else it }
                        )
                    }
            )
            .mergeWith(
                interactor.observeDrafts()
                    .map { chat ->
                        val uiChat = mapper.fromChatToUi(chat)
                        // Like observeMessageDrafts, this maps the chat directly with
                        // fromChatToUi, skipping the stanza and server round trip that
                        // convertChatToUi performs.
                        recentChats = Collections.synchronizedList(
                            recentChats.map { if (it.jid == uiChat.jid) uiChat else it }
                        )
                    }
            )
            .mergeWith(
                interactor.observeCompanySmsGroupUpdates()
                    .doOnNext { group -> group.chats.forEach { recentChatKeys.add(it.jid) } }
                    .flatMapSingle(::convertToUiChats)
                    .map { uiChats ->
                        uiChats.forEach { uiChat ->
                            recentChats = Collections.synchronizedList(
                                recentChats.map { if (it.jid == uiChat.jid) uiChat else it }
                            )
                        }
                    }
            )
            .mergeWith(
                interactor.getJidChannelRemovedObservable()
                    .doOnNext { jid -> recentChatKeys.remove(jid) }
                    .map { jid ->
                        recentChats = Collections.synchronizedList(recentChats.filterNot { it.jid == jid })
                    }
            )
            .mergeWith(
                interactor.observeChatChanges()
                    .map { chat -> mapper.fromChatToUi(chat) }
                    .map { uiChat ->
                        recentChats = Collections.synchronizedList(
                            recentChats.map { if (it.jid == uiChat.jid) uiChat else it }
                        )
                    }
            )
            .mergeWith(
                interactor.observePresenceUpdates()
                    .map { chat ->
                        val uiChat = mapper.fromChatToUi(chat)
                        // Presence updates only refresh an entry already in the list. Unknown jids
                        // are ignored, but the stream still emits and triggers a re-render.
                        recentChats = Collections.synchronizedList(
                            recentChats.map { if (it.jid == uiChat.jid) uiChat else it }
                        )
                    }
            )
            .mergeWith(
                interactor.observeCallUpdates()
                    .map { chat ->
                        val uiChat = mapper.fromChatToUi(chat)
                        // Call updates are handled the same way. Together with the group-update
                        // and channel-removed branches, they all feed the single re-render at the
                        // end of the chain.
                        recentChats = Collections.synchronizedList(
                            recentChats.map { if (it.jid == uiChat.jid) uiChat else it }
                        )
                    }
            )
            .map { recentChats }
            .subscribeOn(Schedulers.io())
            .subscribeOnUi(
                error = { viewState?.stopLayoutRefresh() },
                function = { updateRecentChatsView() }
            )
    }
}
