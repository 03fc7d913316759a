/*
 * Builds the top-results list for channel search by merging a join section, fed by the injected
 * subscriber, with a list section mapped from the channels and chats search processors. Each
 * stream's callbacks set nullable header, placeholder, item and footer fields on the main thread
 * and then call showResults, which joins whatever is set into one list for the view.
 * listenForProgress starts every subscription, so it relies on the injection done in init having
 * supplied the subscriber. Other handlers in it toggle the members view-all link and push
 * joined-state changes, and the presenter also joins channels and sends an invite before opening
 * an unjoined public channel.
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
import net.evvotec.sip.domain.model.messaging.search.FoundPublicChannel
import net.evvotec.sip.ui.component.adapters.subscribers.FoundChannelsSubscriber
import net.evvotec.sip.ui.component.util.ContextUtils
import net.evvotec.sip.ui.mvp.model.chat.search.FoundUiChannelsResult
import net.evvotec.sip.ui.mvp.model.chat.search.SearchOverChannelsSections
import net.evvotec.sip.ui.mvp.model.chat.search.UiFoundChannelItem
import net.evvotec.sip.ui.mvp.views.channels.search.IFoundTopChannelsView
import net.evvotec.sip.utils.extensions.colorize
import net.evvotec.sip.utils.extensions.makeClickable
import net.evvotec.sip.utils.rx.Rx3Schedulers
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.ILogger
import net.evvotec.sipdata.utils.log.lazyLogger

@InjectViewState
class FoundTopChannelsPresenter(
    component: MainComponent?,
    val context: Context,
    val searchOverChannelsSections: SearchOverChannelsSections
) : BaseChannelSearchPresenter<IFoundTopChannelsView>() {

    /**
     * Join section state; a null header or placeholder simply leaves that row out of the list
     * built by showResults.
     */
    var channelsHeader: UiFoundChannelItem.Header? = null
    var channelsPlaceholder: UiFoundChannelItem.Placeholder? = null

    @Inject
    lateinit var foundChannelsSubscriber: FoundChannelsSubscriber

    /**
     * List section state, set by the main search stream callbacks; null entries are skipped in
     * showResults.
     */
    var chatsHeader: UiFoundChannelItem.Header? = null
    var chatsPlaceholder: UiFoundChannelItem.Placeholder? = null
    var footer: UiFoundChannelItem.Footer? = null

    /**
     * Read by updateHeader and updateFooter: when true the footer is dropped, and so is the list
     * header if there are no channels.
     */
    var expanded = false

    val logger: ILogger by lazyLogger(AppSoftwareLevel.UI.Presenter, AppFeature.User.Messaging.Search)

    /**
     * Built once in init; the two headers differ in title and in which section their view-all link
     * opens, and withoutViewAll derives link-free variants from them.
     */
    val joinHeader: UiFoundChannelItem.Header
    val listHeader: UiFoundChannelItem.Header
    val defaultFooter: UiFoundChannelItem.Footer

    /**
     * Public channels from the latest channels search result, kept so openFoundChannel can find
     * the title, description and participants it needs for an invite.
     */
    var foundPublicChannels: Collection<FoundPublicChannel> = emptyList()
    var channels: Collection<UiFoundChannelItem> = emptyList()
    var chats: Collection<UiFoundChannelItem> = emptyList()

    /**
     * Latest mapped list result; updateHeader and updateFooter size their choices from its
     * channels, and it is reset to empty when a search starts.
     */
    var result: FoundUiChannelsResult.List = FoundUiChannelsResult.List(emptyList())

    /**
     * Headers and the default footer need only context and searchOverChannelsSections, so they are
     * built before injection.
     */
    init {
        joinHeader = UiFoundChannelItem.Header(
            context.getString(R.string.found_channels_section_join_title),
            makeClickable(context.getString(R.string.search_over_chanels_view_all)) {
                searchOverChannelsSections.openJoinSection()
            }
        )

        listHeader = UiFoundChannelItem.Header(
            context.getString(R.string.found_channels_section_list_title),
            makeClickable(context.getString(R.string.search_over_chanels_view_all)) {
                searchOverChannelsSections.openListSection()
            }
        )

        defaultFooter = UiFoundChannelItem.Footer(
            createFooterItems(context.getString(R.string.found_channels_section_not_found))
        )

        logger.logMessage("[FoundTopChannelsPresenter]")

        // Injection and setting isActive happen only when a component is given.
        if (component != null) {
            component.injectFoundTopChannelsPresenter(this)
            isActive = true
        }
    }

    override fun listenForProgress() {
        // Join section: success swaps in the new items under the header with a view-all link,
        // while failure keeps the section title without the link and clears the items.
        addSubscription(
            subscribeOnUi(
                observable = foundChannelsSubscriber.channelsObservable,
                onSuccessAction = { channelItems ->
                    channelsHeader = joinHeader
                    channelsPlaceholder = null
                    channels = channelItems
                    showResults()
                },
                onErrorAction = { error ->
                    logger.logThrowable(error, null)
                    channelsHeader = UiFoundChannelItem.Header.withoutViewAll(joinHeader)
                    channelsPlaceholder = null
                    channels = emptyList()
                    showResults()
                }
            )
        )

        // Side effect that caches public channels whenever the channels search delivers a result,
        // before the pair reaches the mapper.
        val searchStatus = contentRequestProcessorProvider.channelsProcessor.searchStatusProcess
            .doOnNext { channelsStatus ->
                if (channelsStatus is ContentRequestProgress.ResultReceived) {
                    val channelsResult: ChannelsRequestResult = channelsStatus.result as ChannelsRequestResult

                    foundPublicChannels = channelsResult.channels.filterIsInstance<FoundPublicChannel>()
                }
            }
        val chatsStatus = contentRequestProcessorProvider.chatsProcessor.searchStatusProcess

        // combineLatest emits nothing until both processors have emitted once, then emits the
        // latest pair whenever either one changes.
        val requestStatus = Observable.combineLatest(
            searchStatus,
            chatsStatus,
        ) { status1, status2 ->
            Pair(status1, status2)
        }

        // The current user JID and the group/single chat flag are read afresh for each emitted
        // pair.
        val resultObservable = requestStatus.flatMap { (status1, status2) ->
            val mapper = foundChannelsMapper
            val currentUserJid = channelSearchInteractor.getCurrentUserJid()
            val isGroupAndSingleChatEnabled = chatFeaturesHelper.isGroupAndSingleChatEnabled()

            when {
                // If either search is still running the loading state is shown, even when the
                // other has already finished.
                status1 is ContentRequestProgress.Started || status2 is ContentRequestProgress.Started ->
                    Observable.just<FoundUiChannelsResult>(FoundUiChannelsResult.Started)

                status1 is ContentRequestProgress.ResultReceived
                        && status2 is ContentRequestProgress.ResultReceived -> {
                    val firstResult = status1.result
                    val secondResult = status2.result

                    if (firstResult is ChannelsRequestResult && secondResult is ChatsRequestResult) {
                        // An empty query in the channels result yields NoQuery and skips the
                        // mapper.
                        if (firstResult.searchString.isEmpty()) {
                            Observable.just<FoundUiChannelsResult>(FoundUiChannelsResult.NoQuery)
                        } else {
                            // fromCallable runs the mapping when flatMap subscribes, and an
                            // exception thrown there reaches the error callback below.
                            Observable.fromCallable<FoundUiChannelsResult> {
                                mapper.mapToFoundUiChannelsResult(
                                    status1,
                                    status2,
                                    currentUserJid,
                                    isGroupAndSingleChatEnabled
                                )
                            }
                        }
                    } else {
                        // Any other mix, such as one result with a state that is neither started
                        // nor received, emits nothing, so the screen keeps its last state.
                        Observable.empty()
                    }
                }

                else ->
                    Observable.empty()
            }
        }

        // Callbacks run on the main thread because they change presenter fields and call the view.
        resultObservable.observeOn(AndroidSchedulers.mainThread()).subscribe(
            { result ->
                when (result) {
                    // NoQuery clears the list section and footer but leaves the join section
                    // untouched.
                    FoundUiChannelsResult.NoQuery -> {
                        chatsHeader = null
                        chatsPlaceholder = null
                        chats = emptyList()
                        footer = null

                        showResults(isEmptyQuery = true)
                    }
                    // A started search shows the list header without its link plus a placeholder
                    // row in place of the items.
                    FoundUiChannelsResult.Started -> {
                        this.result = FoundUiChannelsResult.List(emptyList())
                        chatsHeader = UiFoundChannelItem.Header.withoutViewAll(listHeader)
                        chatsPlaceholder = UiFoundChannelItem.Placeholder
                        chats = emptyList()
                        footer = null

                        showResults(isSearchStarted = true)
                    }

                    is FoundUiChannelsResult.List -> {
                        this.result = result
                        // At most five rows are shown, so 8 items give 5 rows; the header and
                        // footer are chosen from result.channels, not from items.
                        chats = result.items.take(MAX_SHOWN_ITEMS)

                        // Both updateHeader and updateFooter read this.result, so it must be
                        // assigned before they run.
                        updateHeader()

                        this.chatsPlaceholder = null

                        updateFooter()

                        showResults()

                        // Success is reported as a topChannelsSearch event with error params built
                        // from null.
                        val analyticsHelper = searchOverChannelsAnalyticsHelper
                        analyticsHelper.sendEvent(
                            analyticsHelper.events.topChannelsSearch,
                            SearchOverChannelsAnalyticsHelper.buildErrorParams(null),
                            true
                        )
                    }
                }
            },
            { throwable ->
                logger.logThrowable(throwable, null)

                val analyticsHelper = searchOverChannelsAnalyticsHelper
                analyticsHelper.sendEvent(
                    analyticsHelper.events.topChannelsSearch,
                    SearchOverChannelsAnalyticsHelper.buildErrorParams(throwable),
                    true
                )
                // On failure an error is shown and the list section keeps its title without the
                // link and with no items.
                viewState.showError(R.string.error_getting_channels)

                chatsHeader = UiFoundChannelItem.Header.withoutViewAll(listHeader)
                chatsPlaceholder = null
                chats = emptyList()

                showResults()
            }
        ).disposeOnDestroy()

        // The members view-all link is hidden while the contacts or chats search is running and
        // shown once both have results; other combinations change nothing.
        Observable.combineLatest(
            contentRequestProcessorProvider.contactsProcessor.searchStatusProcess,
            contentRequestProcessorProvider.chatsProcessor.searchStatusProcess,
        ) { status1, status2 -> Pair(status1, status2) }
            .flatMap { (status1, status2) ->
                when {
                    status1 is ContentRequestProgress.Started || status2 is ContentRequestProgress.Started ->
                        Observable.just(false)
                    status1 is ContentRequestProgress.ResultReceived && status2 is ContentRequestProgress.ResultReceived ->
                        Observable.just(true)
                    else -> Observable.empty()
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { showViewAll -> viewState.showMembersSectionViewAll(showViewAll) },
                { throwable ->
                    logger.logThrowable(throwable, null)

                    viewState.showMembersSectionViewAll(false)
                }
            )
            .disposeOnDestroy()

        // Joined channels are marked with true, left ones with false
        val activeChannelsObservable = Observable.merge(
            channelSearchInteractor.observeChannelResults()
                .map { channelJid -> Pair(channelJid, true) },
            channelSearchInteractor.observeSearchStatus()
                .map { channelJid -> Pair(channelJid, false) }
        ).observeOn(AndroidSchedulers.mainThread())

        // The Boolean in each pair is passed to the subscriber as the joined flag for that channel
        // JID.
        activeChannelsObservable
            .subscribe(
                { channelState -> foundChannelsSubscriber.updateJoinedState(channelState.first, channelState.second) },
                { }
            )
            .disposeOnDestroy()
    }

    /**
     * The row order is fixed: join header, join placeholder, channels, list header, list
     * placeholder, chats, footer; the two flags go to the view unchanged.
     */
    fun showResults(isEmptyQuery: Boolean = false, isSearchStarted: Boolean = false) {
        val items = mutableListOf<UiFoundChannelItem>().apply {
            channelsHeader?.let { add(it) }
            channelsPlaceholder?.let { add(it) }
            addAll(channels)
            chatsHeader?.let { add(it) }
            chatsPlaceholder?.let { add(it) }
            addAll(chats)
            footer?.let { add(it) }
        }

        viewState.showResult(items, isEmptyQuery, isSearchStarted)
    }

    /**
     * With 7 channels the header keeps its view-all link; with 3 it has none; with 0 while
     * expanded it is removed.
     */
    fun updateHeader() {
        chatsHeader = if (result.channels.isEmpty() && expanded) {
            null
        } else {
            val shouldDisplayViewAll: Boolean =
                result.channels.size > MAX_SHOWN_ITEMS

            if (shouldDisplayViewAll) {
                listHeader
            } else {
                UiFoundChannelItem.Header.withoutViewAll(listHeader)
            }
        }
    }

    /**
     * Not expanded: 0 channels gives the no-match footer, 3 gives the default footer, and 6 gives
     * none, because the header's view-all link covers that case.
     */
    fun updateFooter() {
        footer = if (expanded || result.channels.size > MAX_SHOWN_ITEMS) {
            null
        } else {
            if (result.channels.isEmpty()) {
                UiFoundChannelItem.Footer(
                    createFooterItems(context.getString(R.string.found_channels_section_not_found_any_match))
                )
            } else {
                defaultFooter
            }
        }
    }

    /**
     * The progress dialog is hidden on both success and failure; failure also logs the error and
     * shows a join error message.
     */
    fun joinChannel(channelJid: String) {
        viewState.showProgressDialog(R.string.progress_joining_to_channel)

        channelSearchInteractor.joinChannel(channelJid)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { viewState.hideProgressDialog() },
                { error ->
                    logger.logThrowable(error, null)

                    viewState.hideProgressDialog()
                    viewState.showError(R.string.chat_joining_to_channel_error)
                }
            )
            .disposeOnDestroy()
    }

    /**
     * Returns two parts: the given message and an accent-colored advanced search link that opens
     * the advanced search section.
     */
    fun createFooterItems(text: String): List<CharSequence> = listOf(
        text,
        makeClickable(
            context.getString(R.string.found_channels_section_advanced_search).colorize(
                ContextUtils.resolveColorAttr(context, R.attr.colorAccent)
            )
        ) {
            searchOverChannelsSections.openAdvancedSearch()
        }
    )

    /**
     * An unjoined public channel is opened only after inviteToChannel succeeds; if its JID is not
     * among the cached public channels, or the invite fails, nothing is opened.
     */
    override fun openFoundChannel(item: UiFoundChannelItem.FoundChannel) {
        if (item is UiFoundChannelItem.FoundChannel.Public && !item.isJoined) {
            foundPublicChannels
                .firstOrNull { it.jid == item.jid }
                ?.let { channel ->
                    channelSearchInteractor.inviteToChannel(
                        channel.jid,
                        channel.title,
                        channel.description,
                        channel.participantJids
                    )
                        .subscribeOn(Rx3Schedulers.ioScheduler)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            {
                                // The base class opens the channel once the invite completes, on
                                // the main thread.
                                super.openFoundChannel(item)
                            },
                            { error ->
                                logger.logThrowable(error, null)
                            }
                        )
                        .disposeOnDestroy()
                }
        } else {
            super.openFoundChannel(item)
        }
    }

    companion object {
        /**
         * Limits the shown list rows, and is the count above which the list header gets its
         * view-all link and the footer is dropped.
         */
        private const val MAX_SHOWN_ITEMS = 5
    }
}
