/*
 * Loads the chats and contacts a user can choose from, filters them by the search text and shows
 * the result on the view. Loading starts in onFirstViewAttach and runs again on each text change
 * from listenMessageField. Both paths go through getChatsAndUsers and end in showChats. The first
 * successful load is kept in cachedChats, and later searches filter that same list. searchObserver
 * holds the load in progress, and starting a new load disposes it first.
 */
package net.evvotec.sip.ui.mvp.presenters

import android.content.Context
import com.arellomobile.mvp.InjectViewState
import com.jakewharton.rxbinding4.widget.TextViewTextChangeEvent
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import javax.inject.Inject
import net.evvotec.sip.R
import net.evvotec.sip.di.application.user.main.MainComponent
import net.evvotec.sip.domain.extensions.avatarUrl
import net.evvotec.sip.domain.extensions.matchesIdentifier
import net.evvotec.sip.domain.extensions.organization
import net.evvotec.sip.domain.interactors.main.IChatsChooserInteractor
import net.evvotec.sip.ui.mvp.model.chat.UiChatDisplayInfo
import net.evvotec.sip.ui.mvp.model.chat.buildParticipantNames
import net.evvotec.sip.ui.mvp.model.chat.mapper.ChatDisplayInfoMapper
import net.evvotec.sip.ui.mvp.views.IChatsChooserView
import net.evvotec.sip.utils.extensions.RxExtensions
import net.evvotec.sip.utils.rx.Rx3Schedulers
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.lazyLogger
import net.evvotec.sipdata.utils.phone.PhoneUtils

/**
 * usersOnly is passed unchanged to both interactor loads; a null component skips injection, so the
 * injected fields stay unset.
 */
@InjectViewState
class ChatsChooserPresenter(component: MainComponent?, private val usersOnly: Boolean) :
    BasePresenter<IChatsChooserView>() {
    @Inject
    lateinit var context: Context
    @Inject
    lateinit var mInteractor: IChatsChooserInteractor
    @Inject
    lateinit var mChatDisplayInfoMapper: ChatDisplayInfoMapper

    private val logger by lazyLogger(AppSoftwareLevel.UI.Presenter, AppFeature.User.Messaging)

    /**
     * Handle to the latest load, so the next search or reset can cancel it before its result
     * reaches the view.
     */
    private var searchObserver: Disposable? = null
    /**
     * Null until the first successful load, and nothing here clears it, so every later search
     * filters this list.
     */
    private var cachedChats: List<UiChatDisplayInfo>? = null

    init {
        logger.logMessage("[ChatsChooserPresenter]")
        // Only a given component injects the fields; without it, getChatsAndUsers never touches
        // the interactor.
        if (component != null) {
            component.injectChatsChooserPresenter(this)
            isInjected = true
        }
    }

    override fun onFirstViewAttach() {
        // The search field starts empty, so the clear button is hidden before the first full list
        // is shown.
        viewState?.setClearSearchVisible(false)
        queryLocalHistory()
    }

    /**
     * Builds the list in two stages: chats from loadChats, then contacts from loadFilteredChats,
     * joined by reduce with distinctBy on jid, which keeps the first entry for each jid. For
     * example, chats [A, B] followed by contacts [B', C] give [A, B, C], with B taken from the
     * chat stage.
     */
    private fun getChatsAndUsers(): Single<List<UiChatDisplayInfo>> {
        // Without injection the interactor is unavailable, so only the cached list can be served
        return if (isInjected && cachedChats == null) {
            // Hidden chats are dropped before sorting with ChatKeyComparator, and each remaining
            // chat maps to one display entry or to null.
            mInteractor.loadChats(usersOnly)
                .map { chatsAndParticipants ->
                    chatsAndParticipants
                        .filterKeys { !it.isHidden }
                        .toSortedMap(ChatKeyComparator())
                        .map { (chat, participants) ->
                            var contacts = participants

                            // The current query is read again for each chat, so a single load uses
                            // whatever query the interactor holds at that moment.
                            val query = mInteractor.getCurrentQuery()
                            // In a one-to-one chat, a participant matching the query is removed
                            // from the participants. If none remain, the else branch yields null
                            // and filterNotNull drops the chat.
                            if (
                                !chat.isGroupChat() &&
                                !chat.isSmsChat() &&
                                !query.isNullOrBlank()
                            ) {
                                contacts = contacts
                                    .filterNot { it.matchesIdentifier(query) }
                            }

                            when {
                                // A non-empty subject of an SMS chat is formatted as a US number.
                                // A null or empty subject falls back to the participant names.
                                chat.isSmsChat() ->
                                    UiChatDisplayInfo(
                                        jid = chat.jid,
                                        name = chat.subject?.takeIf { it.isNotEmpty() }
                                            ?.let { PhoneUtils.formatNumberForDisplay(it, "US") }
                                            ?: buildParticipantNames(contacts),
                                        photoUri = null,
                                        fallbackImageRes = R.drawable.ic_contact
                                    )
                                // A group chat keeps its subject as written and uses the
                                // participant names only when the subject is null or empty.
                                chat.isGroupChat() ->
                                    UiChatDisplayInfo(
                                        jid = chat.jid,
                                        name = chat.subject?.takeIf { it.isNotEmpty() } ?: buildParticipantNames(contacts),
                                        photoUri = null,
                                        fallbackImageRes = R.drawable.ic_contact
                                    )
                                else ->
                                    contacts.firstOrNull()?.let { contact ->
                                        UiChatDisplayInfo(
                                            jid = chat.jid,
                                            name = contact.displayName,
                                            photoUri = contact.avatarUrl(),
                                            fallbackImageRes = R.drawable.ic_phone_user
                                        )
                                    }
                            }
                        }.filterNotNull()
                }
                .concatWith(
                    mInteractor.loadFilteredChats(usersOnly)
                        .map { contacts ->
                            contacts.map { contact ->
                                UiChatDisplayInfo(
                                    jid = contact.organization.orEmpty(),
                                    name = contact.displayName,
                                    photoUri = contact.avatarUrl(),
                                    fallbackImageRes = R.drawable.ic_phone_user
                                )
                            }
                        }
                )
                .reduce { existing, next ->
                    (existing + next).distinctBy { it.jid }
                }
                .toSingle()
                .doOnSuccess { chats -> cachedChats = chats }
        } else Single.just(cachedChats.orEmpty())
    }

    /**
     * Each text change either restores the full list or starts a filtered search. The outer
     * subscription is added to the presenter's disposables.
     */
    fun listenMessageField(chatSearchEvents: Observable<TextViewTextChangeEvent>) {
        addDisposable(
            chatSearchEvents
                .subscribe(
                    {
                        // count is the number of characters this change inserted, so a change that
                        // only deletes hides the button even if text remains.
                        viewState?.setClearSearchVisible(it.count > 0)
                        // A pure deletion, such as "abc" to "ab" (before = 1, count = 0), reloads
                        // the unfiltered list instead of filtering by "ab".
                        if (it.before > 0 && it.count == 0) queryLocalHistory()
                        else {
                            val query = it.text.toString()
                            // Disposing the previous search keeps its older result from replacing
                            // the newer one on the view.
                            RxExtensions.safeDispose(searchObserver)

                            val observer =
                                getChatsAndUsers()
                                    .map { chats ->
                                        chats.filter {
                                            // A case-insensitive substring match on the display
                                            // name, so an empty query keeps every entry.
                                            it.name.contains(query, ignoreCase = true)
                                        }
                                    }
                                    .subscribeOn(Rx3Schedulers.ioScheduler)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(
                                        { value ->
                                            showChats(value)
                                        },
                                        { e ->
                                            logger.logThrowable(e)
                                            viewState?.run {
                                                setData(emptyList())
                                                setEmptyViewVisible(true)
                                                setListVisible(false)
                                            }
                                        }
                                    )
                            // Added to the presenter's disposables so it ends with the presenter,
                            // and kept in searchObserver so the next change can cancel it early.
                            addDisposable(observer)
                            searchObserver = observer
                        }
                    },
                    {
                        // An error ends this text subscription, and the view falls back to the
                        // full list.
                        logger.logThrowable(it)
                        queryLocalHistory()
                    }
                )
        )
    }

    /**
     * Shows the list without a name filter, either from the cache or from a fresh load.
     */
    private fun queryLocalHistory() {
        // Cancels any running search so its filtered result cannot overwrite the full list.
        RxExtensions.safeDispose(searchObserver)

        val observer =
            getChatsAndUsers()
                .subscribeOn(Rx3Schedulers.ioScheduler)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { value ->
                        showChats(value)
                    },
                    { e ->
                        logger.logThrowable(e)
                        viewState?.run {
                            setData(emptyList())
                            setEmptyViewVisible(true)
                            setListVisible(false)
                        }
                    }
                )
        addDisposable(observer)
        searchObserver = observer
    }

    /**
     * A null or empty list shows the empty view and hides the list. Any other list does the
     * opposite.
     */
    private fun showChats(chats: List<UiChatDisplayInfo>?) {
        viewState?.run {
            setData(chats ?: emptyList())
            setEmptyViewVisible(chats.isNullOrEmpty())
            setListVisible(!chats.isNullOrEmpty())
        }
    }
}
