/*
 * Presents channel search results as one list built from two search streams. The chats processor
 * fills the top section (channelItems, topHeader, topPlaceholder, footer), and the channels
 * processor fills the lower section (joinedChannels, resultHeader, resultPlaceholder). Each
 * stream's progress is mapped to Started, List or NoQuery. On the main thread the apply methods
 * then update that section's fields, and refreshView rebuilds the whole list in a fixed order. The
 * top section is cut to nextOffset entries until the footer's clickable "show all" text turns on
 * isInSearchMode.
 */
package net.evvotec.sip.ui.mvp.presenters.channels.search

import android.content.Context
import com.arellomobile.mvp.InjectViewState
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject
import net.evvotec.sip.R
import net.evvotec.sip.di.application.user.main.MainComponent
import net.evvotec.sip.domain.analytics.SearchOverChannelsAnalyticsHelper
import net.evvotec.sip.domain.content.ChannelsRequestResult
import net.evvotec.sip.domain.content.ChatsRequestResult
import net.evvotec.sip.domain.model.content.ContentRequestProgress
import net.evvotec.sip.domain.model.messaging.ChatWithContact
import net.evvotec.sip.domain.model.messaging.search.FoundPublicChannel
import net.evvotec.sip.ui.component.adapters.subscribers.FoundChannelsSubscriber
import net.evvotec.sip.ui.component.util.ContextUtils
import net.evvotec.sip.ui.mvp.model.chat.search.FoundUiChannelsResult
import net.evvotec.sip.ui.mvp.model.chat.search.UiFoundChannelItem
import net.evvotec.sip.ui.mvp.views.channels.search.IFoundChannelsView
import net.evvotec.sip.utils.extensions.clickable
import net.evvotec.sip.utils.extensions.colorSpan
import net.evvotec.sip.utils.rx.Rx3Schedulers
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.lazyLogger

/**
 * The component may be null; then nothing is injected and isActive is not set, so
 * foundChannelsSubscriber stays uninitialised and reading it in onFirstViewAttach throws.
 */
@InjectViewState
class FoundChannelsPresenter(
    component: MainComponent?,
    private val context: Context
) : BaseChannelSearchPresenter<IFoundChannelsView>() {

    @Inject
    lateinit var foundChannelsSubscriber: FoundChannelsSubscriber

    private val logger by lazyLogger(
        AppSoftwareLevel.UI.Presenter,
        AppFeature.User.Messaging.Search
    )

    /**
     * Replaced on every ResultReceived from the channels processor, before mapping, so
     * openFoundChannel can look up title, description and members by jid.
     */
    var foundChannels: Collection<FoundPublicChannel> = emptyList()
    /**
     * Top-section items from the chats stream; any item whose jid also appears in joinedChannels
     * is dropped when the list is built.
     */
    private var channelItems: List<UiFoundChannelItem.FoundChannel> = emptyList()

    /**
     * Lower-section items from the channels stream; always shown in full and they win over
     * duplicates in channelItems.
     */
    private var joinedChannels: List<UiFoundChannelItem.FoundChannel> = emptyList()

    /**
     * Number of filtered top items shown outside search mode, taken from lastVisibleIndex + 1 and
     * clamped at 0: lastVisibleIndex 4 gives 5, -1 gives 0.
     */
    private var nextOffset = 0

    /**
     * Inside this class it is only ever set to true, by the footer link.
     */
    var isInSearchMode = false

    private var topPlaceholder: UiFoundChannelItem.Placeholder? = null
    private var resultPlaceholder: UiFoundChannelItem.Placeholder? = null

    var topHeader: UiFoundChannelItem.Header? = null
    private var resultHeader: UiFoundChannelItem.Header? = null

    private var footer: UiFoundChannelItem.Footer? = null

    /**
     * Set once the channels section has finished loading.
     */
    var isLoaded = false

    /**
     * Setting this does not redraw; call updateView afterwards.
     */
    var footerItem: UiFoundChannelItem.Footer?
        get() = footer
        set(value) {
            footer = value
        }

    /**
     * Used as the top header both while searching and after results arrive.
     */
    val startedHeader =
        UiFoundChannelItem.Header(context.getString(R.string.searching_channels), null)
    private val defaultHeader =
        UiFoundChannelItem.Header(context.getString(R.string.more_matching_channels), null)
    /**
     * Built once; its clickable link keeps a reference to this presenter.
     */
    private val defaultFooter =
        UiFoundChannelItem.Footer(buildFooterTexts(context.getString(R.string.join_channel_to_see_its_contents)))

    /**
     * The footer that offers to show all channels.
     */
    val showMoreItem: UiFoundChannelItem.Footer
        get() = defaultFooter

    init {
        logger.debug("[FoundChannelsPresenter]")
        component?.let {
            it.injectFoundChannelsPresenter(this)
            isActive = true
        }
    }

    /**
     * Order is fixed: top header, top placeholder, filtered top channels, footer, result header,
     * result placeholder, joinedChannels; null fields are skipped and both flags go straight to
     * showResult.
     */
    private fun refreshView(
        isQueryEmpty: Boolean = false,
        isSearchStarted: Boolean = false
    ) {
        val listItems = ArrayList<UiFoundChannelItem>()
        topHeader?.let {
            listItems += it
        }
        topPlaceholder?.let {
            listItems += it
        }
        listItems += getFilteredChannels()
        footer?.let {
            listItems += it
        }
        resultHeader?.let {
            listItems += it
        }
        resultPlaceholder?.let {
            listItems += it
        }
        listItems += joinedChannels
        viewState.showResult(listItems, isQueryEmpty, isSearchStarted)
    }

    /**
     * Once loading has finished, no section keeps its placeholder.
     */
    fun updateItems() {
        // Only clears fields; the view changes on the next refreshView.
        topPlaceholder = null
        resultPlaceholder = null
    }

    fun updateView() {
        refreshView()
    }

    /**
     * Filtering runs before take, so nextOffset counts items left after removing duplicates:
     * channelItems [A, B, C], joinedChannels [B], nextOffset 1 gives [A]; in search mode it gives
     * [A, C].
     */
    private fun getFilteredChannels(): List<UiFoundChannelItem.FoundChannel> {
        val uniqueForList = channelItems
            .filter { channelItem -> joinedChannels.none { it.jid == channelItem.jid } }
        return if (isInSearchMode) {
            uniqueForList
        } else {
            uniqueForList.take(nextOffset)
        }
    }

    /**
     * The dialog is hidden on both success and failure; the list is not touched here, and the
     * joined state reaches the view through the merged joined/left stream.
     */
    fun joinChannel(jid: String) {
        viewState.showProgressDialog(R.string.joining_channel)
        channelSearchInteractor.joinChannel(jid)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    viewState.hideProgressDialog()
                },
                {
                    logger.error(it, null)
                    viewState?.showError(R.string.cannot_join_channel)
                    viewState.hideProgressDialog()
                }
            )
            .disposeOnDestroy()
    }

    /**
     * Reads getFilteredChannels, so channelItems and nextOffset must already be current; it does
     * not redraw.
     */
    fun updateFooter() {
        val isEmpty = getFilteredChannels().isEmpty()
        footer = if (!isInSearchMode) {
            if (isEmpty) {
                UiFoundChannelItem.Footer(buildFooterTexts(context.getString(R.string.no_channels_in_search)))
            } else {
                defaultFooter
            }
        } else {
            null
        }
    }

    /**
     * Sets up every stream once per presenter; each one except the subscriber events is tied to
     * disposeOnDestroy.
     */
    override fun onFirstViewAttach() {
        val subscription = foundChannelsSubscriber.events
            .subscribe(
                { channel ->
                    openFoundChannel(channel)
                },
                {
                    logger.error(it, null)
                },
                {}
            )
        subscription.addSubscription()
        subscription.addSubscription()

        // Joined and left events become (jid, true) and (jid, false) pairs for the view; errors
        // are ignored.
        Observable.merge(
            channelSearchInteractor.observeJoinedChannels().map { jid -> jid to true },
            channelSearchInteractor.observeLeftChannels().map { jid -> jid to false },
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { (jid, joined) ->
                    viewState?.setChannelJoined(jid, joined)
                },
                {}
            )
            .disposeOnDestroy()

        // A ResultReceived whose result is not a ChannelsRequestResult makes the cast throw, which
        // ends this subscription through applyChannelsError.
        contentRequestProcessorProvider.channelsProcessor.searchStatusProcess
            .doOnNext { progress ->
                if (progress is ContentRequestProgress.ResultReceived) {
                    foundChannels = (progress.result as ChannelsRequestResult).channels.filterIsInstance<FoundPublicChannel>()
                }
            }
            .flatMap { buildSearchResults(it) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { result ->
                    applyChannelsResult(result)
                },
                { error ->
                    applyChannelsError(error)
                }
            )
            .disposeOnDestroy()

        // An error ends this subscription, so later chat searches no longer reach
        // applyChatsResult.
        contentRequestProcessorProvider.chatsProcessor.searchStatusProcess
            .flatMap { buildChatResults(it) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { result ->
                    applyChatsResult(result)
                },
                { error ->
                    applyChatsError(error)
                }
            )
            .disposeOnDestroy()
    }

    /**
     * Started maps to Started; a ChannelsRequestResult with an empty search string maps to
     * NoQuery, any other one is mapped lazily by fromCallable; every other progress yields
     * nothing, so the view is left as is.
     */
    private fun buildSearchResults(
        progress: ContentRequestProgress
    ): Observable<FoundUiChannelsResult> {
        val mapper = foundChannelsMapper
        val publicChannelsEnabled = chatFeaturesHelper.isGroupAndSingleChatEnabled()
        if (progress is ContentRequestProgress.Started) {
            return Observable.just(FoundUiChannelsResult.Started)
        }
        if (progress is ContentRequestProgress.ResultReceived) {
            val requestResult = progress.result
            if (requestResult is ChannelsRequestResult) {
                if (requestResult.searchString.isEmpty()) {
                    return Observable.just(FoundUiChannelsResult.NoQuery)
                }
                return Observable.fromCallable {
                    mapper.mapFoundChannels(progress, publicChannelsEnabled)
                }
            }
        }
        return Observable.empty()
    }

    private fun buildChatResults(
        progress: ContentRequestProgress
    ): Observable<FoundUiChannelsResult> {
        val mapper = foundChannelsMapper
        val currentUserJid = channelSearchInteractor.getCurrentUserJid()
        if (progress is ContentRequestProgress.Started) {
            return Observable.just(FoundUiChannelsResult.Started)
        }
        if (progress is ContentRequestProgress.ResultReceived) {
            val requestResult = progress.result
            if (requestResult is ChatsRequestResult) {
                // Only channel chats are kept from both recent and old; the query check runs after
                // this filtering.
                val channels = requestResult.recent.filterIsInstance<ChatWithContact>()
                    .filter { it.chat.isChannel() }
                val publicChannels = requestResult.old.filterIsInstance<ChatWithContact>()
                    .filter { it.chat.isChannel() }
                val query = requestResult.searchString
                if (query.isEmpty()) {
                    return Observable.just(FoundUiChannelsResult.NoQuery)
                }
                return Observable.fromCallable {
                    mapper.mapFoundChats(
                        channels,
                        publicChannels,
                        query,
                        currentUserJid
                    )
                }
            }
        }
        return Observable.empty()
    }

    /**
     * Drives the lower section; each branch redraws.
     */
    private fun applyChannelsResult(result: FoundUiChannelsResult) {
        val channelsHeader = defaultHeader
        if (result is FoundUiChannelsResult.Started) {
            resultHeader = channelsHeader
            resultPlaceholder = UiFoundChannelItem.Placeholder
            joinedChannels = emptyList()
            refreshView(isSearchStarted = true)
        } else if (result is FoundUiChannelsResult.List) {
            val items = result.items
            // An empty result removes the section header as well as the placeholder.
            resultHeader = if (items.isEmpty()) null else channelsHeader
            resultPlaceholder = null
            joinedChannels = items
            refreshView()
            val searchHelper = searchOverChannelsAnalyticsHelper
            // Tracked only for List results, with error details built from null.
            searchHelper.trackSearchResult(
                searchHelper.searchEvents.channelsSearchEvent,
                SearchOverChannelsAnalyticsHelper.getErrorDetails(null),
                true
            )
        } else if (result is FoundUiChannelsResult.NoQuery) {
            resultHeader = null
            resultPlaceholder = null
            joinedChannels = emptyList()
            refreshView(isQueryEmpty = true)
        }
    }

    /**
     * resultHeader is left as it was, so an error after Started keeps the header with an empty
     * section.
     */
    private fun applyChannelsError(e: Throwable) {
        logger.error(e, null)
        val searchHelper = searchOverChannelsAnalyticsHelper
        searchHelper.trackSearchResult(
            searchHelper.searchEvents.channelsSearchEvent,
            SearchOverChannelsAnalyticsHelper.getErrorDetails(e),
            true
        )
        viewState.showError(R.string.search_error_message)
        resultPlaceholder = null
        joinedChannels = emptyList()
        refreshView()
    }

    /**
     * Drives the top section; Started also removes the footer until results arrive.
     */
    private fun applyChatsResult(result: FoundUiChannelsResult) {
        val channelsHeader = startedHeader
        if (result is FoundUiChannelsResult.Started) {
            channelItems = emptyList()
            topHeader = channelsHeader
            topPlaceholder = UiFoundChannelItem.Placeholder
            footer = null
            refreshView(isSearchStarted = true)
        } else if (result is FoundUiChannelsResult.List) {
            channelItems = result.items
            // nextOffset must be set before getFilteredChannels and updateFooter read it below.
            nextOffset = maxOf(result.lastVisibleIndex + 1, 0)
            topPlaceholder = null
            // Outside search mode the header stays even when nothing matches, and the footer then
            // shows the no_channels_in_search text; in search mode an empty top section has no
            // header.
            topHeader = if (isInSearchMode && getFilteredChannels().isEmpty()) null else channelsHeader
            updateFooter()
            refreshView()
            val searchHelper = searchOverChannelsAnalyticsHelper
            searchHelper.trackSearchResult(
                searchHelper.searchEvents.chatsSearchEvent,
                SearchOverChannelsAnalyticsHelper.getErrorDetails(null),
                true
            )
        } else if (result is FoundUiChannelsResult.NoQuery) {
            channelItems = emptyList()
            topPlaceholder = null
            topHeader = null
            footer = null
            refreshView(isQueryEmpty = true)
        }
    }

    /**
     * channelItems, topHeader and footer keep their earlier values; only the placeholder is
     * removed.
     */
    private fun applyChatsError(e: Throwable) {
        logger.error(e, null)
        val searchHelper = searchOverChannelsAnalyticsHelper
        searchHelper.trackSearchResult(
            searchHelper.searchEvents.chatsSearchEvent,
            SearchOverChannelsAnalyticsHelper.getErrorDetails(e),
            true
        )
        viewState.showError(R.string.search_error_message)
        topPlaceholder = null
        refreshView()
    }

    /**
     * A public channel that is not joined is opened only after its details from foundChannels are
     * saved; with no matching jid, nothing happens, and a failed save is only logged.
     */
    override fun openFoundChannel(channel: UiFoundChannelItem.FoundChannel) {
        if (channel is UiFoundChannelItem.FoundChannel.Public && !channel.isJoined) {
            foundChannels.firstOrNull { it.jid == channel.jid }?.let {
                channelSearchInteractor.saveNotJoinedChannel(
                    it.jid,
                    it.title,
                    it.description,
                    it.members
                )
                    .subscribeOn(Rx3Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        {
                            super.openFoundChannel(channel)
                        },
                        { throwable ->
                            logger.warning(
                                throwable,
                                "Could not save not joined channel.",
                                null
                            )
                        }
                    )
                    .disposeOnDestroy()
            }
            return
        }
        super.openFoundChannel(channel)
    }

    /**
     * Returns two entries: the given message and a coloured clickable show-all text.
     */
    private fun buildFooterTexts(s: String): List<CharSequence> {
        val v = context
        val showAllText = v.getString(R.string.show_all_channels)
        return listOf(
            s,
            // 2130970368 is the theme color attribute used for the link
            colorSpan(ContextUtils.getColorFromAttr(v, 2130970368), showAllText).clickable {
                // Clicking turns on search mode, then updateFooter sets the footer to null and
                // refreshView shows the whole filtered top list.
                isInSearchMode = true
                updateFooter()
                refreshView()
            }
        )
    }
}
