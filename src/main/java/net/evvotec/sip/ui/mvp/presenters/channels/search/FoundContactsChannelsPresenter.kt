package net.evvotec.sip.ui.mvp.presenters.channels.search

import com.arellomobile.mvp.InjectViewState
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import net.evvotec.sip.R
import net.evvotec.sip.di.application.user.main.MainComponent
import net.evvotec.sip.ui.mvp.model.chat.search.FoundUiChannelsResult
import net.evvotec.sip.ui.mvp.model.chat.search.UiFoundChannelItem
import net.evvotec.sip.ui.mvp.views.channels.search.IFoundContactsChannelsView
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.lazyLogger

/**
 * The contacts section of the search over channels: the chats found for the contacts that match
 * the query, built by FoundChannelsMapper.buildFoundChannels from the latest contacts and chats
 * search progress.
 */
@InjectViewState
class FoundContactsChannelsPresenter(component: MainComponent?) :
    BaseChannelSearchPresenter<IFoundContactsChannelsView>() {

    private val logger by lazyLogger(
        AppSoftwareLevel.UI.Presenter,
        AppFeature.User.Messaging.Search
    )

    init {
        if (component != null) {
            component.injectFoundContactsChannelsPresenter(this)
            isActive = true
        }
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        val contactsStatus = contentRequestProcessorProvider.contactsProcessor.searchStatusProcess
        val chatsStatus = contentRequestProcessorProvider.chatsProcessor.searchStatusProcess
        // Nothing is shown until both searches have reported once; after that every new status
        // of either one is paired with the other's latest.
        Observable.combineLatest(contactsStatus, chatsStatus) { contacts, chats -> Pair(contacts, chats) }
            .switchMap { (contacts, chats) ->
                foundChannelsMapper.buildFoundChannels(contacts, chats, channelSearchInteractor.getCurrentUserJid())
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { result -> showResult(result) },
                { error ->
                    logger.logThrowable(error, null)
                    viewState.showError(R.string.search_error_message)
                }
            )
            .also { addDisposable(it) }
    }

    private fun showResult(result: FoundUiChannelsResult) {
        when (result) {
            // No query: an empty list without the section title.
            FoundUiChannelsResult.NoQuery -> viewState.showResult(arrayListOf(), false, false)
            // A new search: the title stays, the old rows go, and the scroll position is not kept.
            FoundUiChannelsResult.Started -> viewState.showResult(arrayListOf(), true, false)
            is FoundUiChannelsResult.List -> {
                val items = result.channels.filterIsInstance<UiFoundChannelItem>()
                viewState.showResult(items, items.isNotEmpty(), true)
                items.filterIsInstance<UiFoundChannelItem.FoundChannel>().forEach { onItemAttached(it) }
            }
        }
    }

    fun onFoundChannelClicked(channel: UiFoundChannelItem.FoundChannel) {
        openFoundChannel(channel)
    }
}
