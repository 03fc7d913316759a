/*
 * Turns text pushed into searchSubject into a debounced, normalized query. When the query is long
 * enough, it loads matching company SMS chats, maps them to UI items and sends them to the view
 * with a help footer. The constructor injects dependencies first and then builds the Rx pipeline,
 * so nothing is processed when component is null. The pipeline debounces on the IO scheduler and
 * handles results on the main thread. Each new query cancels the previous request held in
 * searchSubscription.
 */
package net.evvotec.sip.ui.mvp.presenters

import android.content.res.Resources
import androidx.compose.runtime.internal.StabilityInferred
import com.arellomobile.mvp.InjectViewState
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import net.evvotec.sip.R
import net.evvotec.sip.di.application.user.main.MainComponent
import net.evvotec.sip.domain.interactors.messaging.ICompanySmsRecentInteractor
import net.evvotec.sip.domain.repository.developer.settings.IAppConfigRepository
import net.evvotec.sip.ui.mvp.model.chat.mapper.FoundChannelsMapper
import net.evvotec.sip.ui.mvp.model.chat.search.UiFoundChannelItem
import net.evvotec.sip.ui.mvp.views.ISearchCompanySmsChatsView
import net.evvotec.sip.utils.extensions.RxExtensions
import net.evvotec.sip.utils.extensions.colorize
import net.evvotec.sip.utils.extensions.getClickable
import net.evvotec.sip.utils.rx.Rx3Schedulers
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.Logger
import net.evvotec.sipdata.utils.log.LoggerFactory
import rx.Single
import rx.Subscription

@InjectViewState
@StabilityInferred(parameters = 0)
class SearchCompanySmsChatsPresenter(component: MainComponent?, resources: Resources, color: Int) :
    BasePresenter<ISearchCompanySmsChatsView>() {
    /**
     * Holds the in-flight lookup. It is unsubscribed before each new search, on queries that are
     * too short, and when the pipeline is disposed.
     */
    internal var searchSubscription: Subscription? = null
    lateinit var interactor: ICompanySmsRecentInteractor

    internal val footer: UiFoundChannelItem.Footer
    lateinit var appConfigRepository: IAppConfigRepository
    val searchSubject: PublishSubject<String> = PublishSubject.create()
    lateinit var foundChannelsMapper: FoundChannelsMapper
    /**
     * The last normalized query. The footer's click handler and the mapper read it when they run,
     * so they see the newest value.
     */
    internal var searchString = ""
    internal val logger: Logger

    init {
        val helpLine1 = resources.getString(R.string.find_chats_no_results_help_prompt_line1)
        val supportAction = resources.getString(R.string.find_chats_no_results_help_prompt_line2)
        val helpLine2 = supportAction.colorize(color)

        // The lambda reads the field when clicked rather than capturing its current value, so it
        // reflects the latest query.
        val helpLine1Span = helpLine2.getClickable {
            searchString
        }

        footer = UiFoundChannelItem.Footer(listOf(helpLine1, helpLine1Span))
        logger = LoggerFactory.createLogger(
            AppSoftwareLevel.UI.Presenter, AppFeature.User.Messaging
        )
        logger.logMessage("[SearchCompanySmsChatsPresenter]")
        if (component != null) {
            // Must run before the pipeline is built, because debounce reads appConfigRepository
            // right away and the lateinit field would otherwise throw.
            component.injectSearchCompanySmsChatsPresenter(this)
            isActive = true
            val disposable = searchSubject.observeOn(Rx3Schedulers.getIoScheduler())
                .doOnDispose { RxExtensions.unsubscribeQuietly(searchSubscription) }
                .debounce(appConfigRepository.requestTimeoutMillis, TimeUnit.MILLISECONDS)
                // Phone-number-like queries lose their whitespace, other queries are only trimmed
                .map {
                    // A query is treated as a phone number if it starts with '+' or a digit and
                    // the rest is only digits or whitespace. For example, "+1 555 12" becomes
                    // "+155512", while "12a " is only trimmed to "12a". An empty string is trimmed
                    // and stays empty.
                    val firstChar = it.firstOrNull()
                    val isNumber = firstChar != null && (firstChar == '+' || firstChar.isDigit())
                    val isPhoneNumber = isNumber && (it.substring(1).all { char ->
                        char.isDigit() || char.isWhitespace()
                    })
                    if (isPhoneNumber) {
                        it.filter { char -> !char.isWhitespace() }
                    } else {
                        it.trim()
                    }
                }
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    searchString = it
                    // Queries shorter than minSearchLength cancel any pending lookup and restore
                    // the initial views instead of searching.
                    if (it.length >= appConfigRepository.minSearchLength) {
                        RxExtensions.unsubscribeQuietly(searchSubscription)
                        searchSubscription = subscribeSingleOnUi(
                            Single.zip(
                                interactor.getChatByJid(it),
                                interactor.getRecentChatsFromServer()
                            ) { companySmsChat, channel ->
                                companySmsChat.map { foundChannelsMapper.mapSmsChatChannel(it, it.chatContact, searchString, null, true) }
                            },
                            success = { result: List<UiFoundChannelItem> ->
                                if (result.isEmpty()) {
                                    // With no matches, the footer is left out and the empty-result
                                    // views are shown.
                                    viewState?.showEmptyResultViews(true)
                                    viewState?.setChats(result)
                                } else {
                                    viewState?.showEmptyResultViews(false)
                                    viewState?.setChats(result + footer)
                                }
                            },
                            failed = logger::e,
                            preconditions = { viewState?.showEmptyResultViews(false) }
                        )
                        // Runs as soon as the lookup starts, not after it completes.
                        viewState?.showNoQueryViews(false)
                    } else {
                        RxExtensions.unsubscribeQuietly(searchSubscription)
                        resetSearchResults()
                    }
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {},
                    {
                        // An error ends this subscription, so later emissions to searchSubject are
                        // no longer handled.
                        logger.e(it)
                    },
                    {}
                )
            // Ties the pipeline to the presenter's lifetime; disposing it also cancels the pending
            // lookup through doOnDispose.
            addDisposable(disposable)
            viewState?.showNoQueryViews(true)
        }
    }

    /**
     * Restores the initial state: no empty-result views, the no-query views shown, and an empty
     * list.
     */
    fun resetSearchResults() {
        viewState?.showEmptyResultViews(false)
        viewState?.showNoQueryViews(true)
        viewState?.setChats(emptyList())
    }
}
