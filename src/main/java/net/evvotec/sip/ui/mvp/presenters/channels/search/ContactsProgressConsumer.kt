/*
 * Applies each search result state to the presenter's channel header, placeholder and list, then
 * asks it to show results with a state code. A query-less state clears all three. A started search
 * shows the placeholder under a header. A finished list fills them in, closes the analytics search
 * session and reports the shown items.
 */
package net.evvotec.sip.ui.mvp.presenters.channels.search

import io.reactivex.rxjava3.functions.Consumer
import net.evvotec.sip.domain.analytics.SearchOverChannelsAnalyticsHelper
import net.evvotec.sip.ui.mvp.model.chat.search.FoundUiChannelsResult
import net.evvotec.sip.ui.mvp.model.chat.search.UiFoundChannelItem

internal class ContactsProgressConsumer(private val presenter: FoundTopChannelsPresenter) :
    Consumer<FoundUiChannelsResult> {
    override fun accept(t: FoundUiChannelsResult) {
        when (t) {
            is FoundUiChannelsResult.NoQuery -> {
                presenter.channelsHeader = null
                presenter.channelsPlaceholder = null
                presenter.channels = emptyList()
                presenter.showResults(2)
            }
            is FoundUiChannelsResult.Started -> {
                presenter.channelsHeader = UiFoundChannelItem.Header.withoutViewAll(presenter.joinHeader)
                presenter.channelsPlaceholder = UiFoundChannelItem.Placeholder
                presenter.channels = emptyList()
                presenter.showResults(1)
            }
            is FoundUiChannelsResult.List -> {
                presenter.channelsPlaceholder = null
                val channels = t.channels
                // Only the first five channels are shown
                presenter.channels = channels.take(5)
                // Header choice by result count: 0 gives no header, 3 gives a header without
                // view-all, and 7 gives the presenter's joinHeader while only five are kept.
                presenter.channelsHeader = if (channels.isEmpty()) {
                    null
                } else if (channels.size <= 5) {
                    UiFoundChannelItem.Header.withoutViewAll(presenter.joinHeader)
                } else {
                    presenter.joinHeader
                }
                presenter.showResults(3)

                val analyticsHelper = presenter.searchOverChannelsAnalyticsHelper
                analyticsHelper.sendStopEvent(
                    analyticsHelper.searchSession.id,
                    SearchOverChannelsAnalyticsHelper.getSearchResult(null),
                    true
                )

                // Runs after the stop event and iterates the trimmed list, so at most five items
                // are reported as attached.
                presenter.channels.forEach { presenter.onItemAttached(it) }
            }
        }
    }
}
