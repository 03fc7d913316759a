/*
 * Handles a failed block-number request by showing an error whose retry callback carries the
 * presenter and phone number, then hiding progress.
 */
package net.evvotec.sip.ui.mvp.presenters.contactcard

import io.reactivex.rxjava3.functions.Consumer
import net.evvotec.sip.ui.mvp.views.IContactCardView

internal class ContactCardFragmentPresenterBlockNumber3(
    val presenter: ContactCardFragmentPresenter,
    val phoneNumber: String
) : Consumer<Throwable> {

    override fun accept(t: Throwable) {
        val view = presenter.viewState as IContactCardView?
        view?.showErrorWithRetryAction(2132017285, ContactCardCallback(presenter, phoneNumber, 0))
        // The view state is read again here, so each call separately tolerates a null view.
        val view2 = presenter.viewState as IContactCardView?
        view2?.hideProgress()
    }
}
