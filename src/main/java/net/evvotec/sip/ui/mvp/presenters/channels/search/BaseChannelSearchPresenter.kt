/*
 * Shared base for channel search presenters: it opens a found result on the matching screen and
 * keeps one presence subscription per attached row. All dependencies come from field injection, so
 * they must be set before openFoundChannel or onItemAttached is called. After the first view
 * attach, the listenForProgress hook lets a subclass subscribe to search progress; by default it
 * does nothing. Presence data flows from the interactor through uiPresenceDataMapper to the view
 * on the main thread.
 */
package net.evvotec.sip.ui.mvp.presenters.channels.search

import net.evvotec.sip.domain.analytics.ParamValues
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import javax.inject.Inject
import net.evvotec.sip.domain.analytics.AnalyticsParametersStorageHelper
import net.evvotec.sip.domain.analytics.SearchOverChannelsAnalyticsHelper
import net.evvotec.sip.domain.content.ContentRequestProcessorProvider
import net.evvotec.sip.domain.interactors.features.ChatFeaturesHelper
import net.evvotec.sip.domain.interactors.messaging.IChannelSearchInteractor
import net.evvotec.sip.ui.mvp.model.chat.mapper.FoundChannelsMapper
import net.evvotec.sip.ui.mvp.model.chat.search.UiFoundChannelItem
import net.evvotec.sip.ui.mvp.model.presence.mapper.UiPresenceDataMapper
import net.evvotec.sip.ui.mvp.presenters.BasePresenter
import net.evvotec.sip.ui.mvp.views.channels.search.IBaseChannelSearchView
import net.evvotec.sip.utils.extensions.RxExtensions
import net.evvotec.sip.utils.messaging.JidUtils
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.lazyLogger

abstract class BaseChannelSearchPresenter<T : IBaseChannelSearchView> : BasePresenter<T>() {
    @Inject
    lateinit var channelSearchInteractor: IChannelSearchInteractor

    @Inject
    lateinit var contentRequestProcessorProvider: ContentRequestProcessorProvider

    @Inject
    lateinit var foundChannelsMapper: FoundChannelsMapper

    @Inject
    lateinit var uiPresenceDataMapper: UiPresenceDataMapper

    @Inject
    lateinit var chatFeaturesHelper: ChatFeaturesHelper

    @Inject
    lateinit var searchOverChannelsAnalyticsHelper: SearchOverChannelsAnalyticsHelper

    @Inject
    lateinit var analyticsParametersStorage: AnalyticsParametersStorageHelper

    private val logger by lazyLogger(
        AppSoftwareLevel.UI.Presenter,
        AppFeature.User.Messaging.Search
    )

    /**
     * Keyed by item; a live entry means that item already has a presence stream, so onItemAttached
     * does not subscribe again.
     */
    protected val itemObservers = hashMapOf<UiFoundChannelItem.FoundChannel, Disposable>()

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        listenForProgress()
    }

    /**
     * Subscribes the section to the search progress once the first view is attached.
     */
    open fun listenForProgress() {
    }

    open fun openFoundChannel(channel: UiFoundChannelItem.FoundChannel) {
        // Search is stored as the analytics source before the destination screen is started.
        analyticsParametersStorage.storeFrom(ParamValues.SEARCH)
        when (channel) {
            is UiFoundChannelItem.FoundChannel.Contact -> {
                val jid = channel.jid
                // A contact opens its chat only when its jid is assigned and differs from the
                // current query. A jid equal to the typed query, or an unassigned one, falls back
                // to the contact screen opened by uri.
                if (JidUtils.isAssignedJid(jid) && jid != channelSearchInteractor.getSearchQuery()) {
                    jid?.let { viewState.startChatScreen(it) }
                } else {
                    viewState.startContactScreen(channel.uri)
                }
            }

            is UiFoundChannelItem.FoundChannel.Public -> {
                viewState.startChatScreen(channel.jid)
            }

            is UiFoundChannelItem.FoundChannel.Chat -> {
                viewState.startChatScreen(channel.jid)
            }
        }
    }

    /**
     * Called as a row is attached; items without an assigned jid or without presence are ignored.
     */
    fun onItemAttached(item : UiFoundChannelItem.FoundChannel) {
        if (!JidUtils.isAssignedJid(item.jid)) {
            return
        }
        val jid = item.jid
        if (!item.hasPresence) {
            return
        }
        // Subscribes only when this item has no subscription or its old one is disposed, so
        // attaching the same row again reuses one stream.
        if (RxExtensions.isDisposedOrNull(itemObservers[item]) && jid != null) {
            val disposable =
                channelSearchInteractor.searchChannels(jid)
                    .map { presence -> uiPresenceDataMapper.toUiStatus(presence) }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ uiPresenceStatus ->
                        viewState?.updatePresence(item, uiPresenceStatus)
                    }, { throwable ->
                        logger.logThrowable(throwable, null)
                    })
            // The disposable is kept both in the presenter's disposables and in itemObservers,
            // which the duplicate check above reads.
            addDisposable(disposable)
            itemObservers[item] = disposable
        }
    }
}
