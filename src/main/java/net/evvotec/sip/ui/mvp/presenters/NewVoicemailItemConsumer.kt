/*
 * Prepends a newly built item by replacing presenter.items with a new list, then pushes that list
 * to the view and scrolls to the top.
 */
package net.evvotec.sip.ui.mvp.presenters

import io.reactivex.rxjava3.functions.Consumer

import net.evvotec.sip.ui.mvp.views.IVoicemailView

class NewVoicemailItemConsumer(private val presenter: VoicemailPresenter) : Consumer<Any> {
    override fun accept(item: Any) {
        presenter.items = presenter.items.toMutableList().apply {
            this.add(0, (item as IVoicemailView.Item))
        }
        presenter.view.setVoicemailList(presenter.items)
        presenter.view.scrollVoicemailsToTop()
    }
}
