/*
 * Presenter for searching across channels that works only when it is built with a UserComponent.
 * That component injects the interactor and analytics helper and marks the presenter active. While
 * active, it listens to the interactor's search results from construction, runs the stored query
 * again on each view attach and flushes the analytics trace on destroy. Without a component each
 * of these steps is skipped.
 */
package net.evvotec.sip.ui.mvp.presenters.channels.search

import com.arellomobile.mvp.InjectViewState
import javax.inject.Inject
import net.evvotec.sip.di.application.user.UserComponent
import net.evvotec.sip.domain.analytics.SearchOverChannelsAnalyticsHelper
import net.evvotec.sip.domain.interactors.messaging.search.ISearchOverChannelsInteractor
import net.evvotec.sip.ui.mvp.presenters.BasePresenter
import net.evvotec.sip.ui.mvp.views.channels.search.ISearchOverChannelsView
import net.evvotec.sip.utils.extensions.toRxJava1Completable
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.lazyLogger
import rx.android.schedulers.AndroidSchedulers

@InjectViewState
class SearchOverChannelsPresenter(hasComponentChanged: UserComponent?) : BasePresenter<ISearchOverChannelsView>() {
    @Inject
    lateinit var searchOverChannelsInteractor: ISearchOverChannelsInteractor

    @Inject
    lateinit var searchOverChannelsAnalyticsHelper: SearchOverChannelsAnalyticsHelper

    internal val logger by lazyLogger(
        AppSoftwareLevel.UI.Presenter,
        AppFeature.User.Messaging.Search
    )

    init {
        logger.logMessage("[SearchOverChannelsPresenter]")
        // The injected fields are set only here, so the subscription that follows is made only
        // with a component.
        if (hasComponentChanged != null) {
            hasComponentChanged.injectSearchOverChannelsPresenter(this)
            isActive = true
        }

        // The result stream is converted to an RxJava 1 Completable, observed on the RxJava 1 main
        // thread scheduler and registered with addSubscription; its errors are logged.
        if (isActive) addSubscription(
            searchOverChannelsInteractor.observeSearchResults().toRxJava1Completable()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError { }
                .subscribe({ }, { logger.logThrowable(it, null) })
        )
    }

    override fun attachView(view: ISearchOverChannelsView) {
        super.attachView(view)
        if (!isActive) return
        // Runs on every attach, not only the first, so a reattached screen repeats its search; a
        // null or blank query such as "  " starts nothing.
        searchQuery?.takeIf { it.isNotBlank() }?.also(searchOverChannelsInteractor::search)
    }

    override fun onDestroy() {
        if (isActive) {
            // Guarded because the helper is set only when a component has injected this presenter.
            searchOverChannelsAnalyticsHelper.flushTrace()
        }
        super.onDestroy()
    }

    /**
     * Set from outside; it is read only in attachView.
     */
    var searchQuery: String? = null
}
