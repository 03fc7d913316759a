/*
 * Handles a failed unblock request by showing a server connection error with a retry action and
 * then hiding the progress indicator on the presenter's view.
 */
package net.evvotec.sip.ui.mvp.presenters.contactcard

import io.reactivex.rxjava3.functions.Consumer

import net.evvotec.sip.R
import net.evvotec.sip.ui.mvp.views.IContactCardView

internal class UnblockNumberError3(
    private val presenter: ContactCardFragmentPresenter,
    private val number: String
) : Consumer<Throwable> {
    override fun accept(th: Throwable) {
        // The view is read and null-checked before each step, so with no attached view both steps
        // are skipped; the retry callback carries the presenter and the same number.
        val iContactCardView = presenter.view as IContactCardView?
        if (iContactCardView != null) {
            iContactCardView.showErrorWithRetryAction(R.string.unable_to_connect_to_server, ContactCardCallback(presenter, number, 1))
        }
        // Progress is hidden after the error is shown, closing the indicator that
        // UnblockNumberProgress1 opened.
        val iContactCardView2 = presenter.view as IContactCardView?
        if (iContactCardView2 != null) {
            iContactCardView2.hideProgress()
        }
    }
}
