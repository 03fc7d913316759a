/*
 * Runs the company SMS chat search load as a callback that takes no arguments. Kind 0 shows
 * placeholders, then zips the contact lookup for the search string with the recent chats fetched
 * from the server, maps the pair, and subscribes on the UI. Any other kind only shows
 * placeholders.
 */
package net.evvotec.sip.ui.mvp.presenters

import net.evvotec.sip.ui.mvp.views.ISearchCompanySmsChatsView
import rx.Single

class SearchChatsLoadLambda(val presenter: SearchCompanySmsChatsPresenter, private val kind: Int) :
    () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                (presenter.viewState as? ISearchCompanySmsChatsView)?.showPlaceholders()
                // The resulting subscription is kept in searchSubscription. The kind 2 instance
                // passed as the second callback falls into the else branch, so it only shows
                // placeholders again.
                presenter.searchSubscription = presenter.subscribeSingleOnUi(
                    Single.zip(
                        presenter.interactor.getContactByJid(presenter.searchString),
                        presenter.interactor.getRecentChatsFromServer(),
                        RxFunctionLambda(SearchChatsMappingLambda(presenter, 1), 15)
                    ),
                    SearchChatsLoadLambda(presenter, 2),
                    presenter.logger::e,
                    SearchChatsViewLambda(presenter, 1)
                )
            }
            else -> (presenter.viewState as? ISearchCompanySmsChatsView)?.showPlaceholders()
        }
    }
}
