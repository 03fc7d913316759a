/*
 * Shows an unblock progress indicator on the presenter's view when the unblock subscription
 * starts, using the Disposable only as the start signal.
 */
package net.evvotec.sip.ui.mvp.presenters.contactcard

import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer

import net.evvotec.sip.R
import net.evvotec.sip.ui.mvp.views.IContactCardView

internal class UnblockNumberProgress1(
    private val presenter: ContactCardFragmentPresenter
) : Consumer<Disposable> {
    override fun accept(disposable: Disposable) {
        // With no attached view no progress is shown; UnblockNumberError3 hides the indicator
        // again when the request fails.
        val iContactCardView = presenter.view as IContactCardView?
        if (iContactCardView != null) {
            iContactCardView.showProgress(R.string.dw_unblock_progress)
        }
    }
}
