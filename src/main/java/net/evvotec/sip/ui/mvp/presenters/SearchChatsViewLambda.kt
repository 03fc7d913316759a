/*
 * Pushes search results to the view when it implements ISearchCompanySmsChatsView, and does
 * nothing otherwise.
 */
package net.evvotec.sip.ui.mvp.presenters

import net.evvotec.sip.ui.mvp.model.chat.search.UiFoundChannelItem
import net.evvotec.sip.ui.mvp.views.ISearchCompanySmsChatsView

class SearchChatsViewLambda(val presenter: SearchCompanySmsChatsPresenter, private val kind: Int) :
    (List<Any?>) -> Unit {
    override fun invoke(p0: List<Any?>) {
        (presenter.viewState as? ISearchCompanySmsChatsView)?.run {
            // Only UiFoundChannelItem entries reach setChats, so a footer or any other entry is
            // left out.
            setChats(p0.filterIsInstance<UiFoundChannelItem>())
            // Emptiness is judged on the unfiltered list, so a list holding only a footer does not
            // show the empty state.
            showEmptyResultViews(p0.isEmpty())
            showNoQueryViews(false)
        }
    }
}
