/*
 * Receives the flag for hunt-group call history and can only turn availability off; a true value
 * leaves the view unchanged.
 */
package net.evvotec.sip.ui.mvp.presenters.contactcard

import io.reactivex.rxjava3.functions.Consumer
import net.evvotec.sip.ui.mvp.views.IContactCardView

internal class ContactCardFragmentPresenterCheckHGCallHistoryEnabled1(
    val presenter: ContactCardFragmentPresenter
) : Consumer<Boolean> {

    override fun accept(it: Boolean) {
        if (!it) {
            (presenter.viewState as IContactCardView).setHGCallHistoryAvailable(false)
        }
    }
}
