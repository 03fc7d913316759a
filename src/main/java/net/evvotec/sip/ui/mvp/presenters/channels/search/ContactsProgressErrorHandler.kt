/*
 * Handles a failed channel search. It logs the error and ends the analytics session with a result
 * built from the throwable. It then shows an internal error and empties header, placeholder and
 * channels before refreshing results.
 */
package net.evvotec.sip.ui.mvp.presenters.channels.search

import io.reactivex.rxjava3.functions.Consumer
import net.evvotec.sip.R
import net.evvotec.sip.domain.analytics.SearchOverChannelsAnalyticsHelper

internal class ContactsProgressErrorHandler(private val presenter: FoundTopChannelsPresenter) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        presenter.logger.error(t, null)
        val analyticsHelper = presenter.searchOverChannelsAnalyticsHelper
        analyticsHelper.sendStopEvent(
            analyticsHelper.searchSession.id,
            SearchOverChannelsAnalyticsHelper.getSearchResult(t),
            true
        )
        presenter.view.showError(R.string.internal_error)
        presenter.channelsHeader = null
        presenter.channelsPlaceholder = null
        presenter.channels = emptyList()
        // Uses the same results code as a finished list.
        presenter.showResults(3)
    }
}
