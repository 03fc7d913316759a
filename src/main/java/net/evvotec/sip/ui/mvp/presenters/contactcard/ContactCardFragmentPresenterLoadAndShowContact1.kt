/*
 * Shows the contact card progress indicator as soon as the contact load is subscribed; the view
 * state is cast without a check, so it must be non-null.
 */
package net.evvotec.sip.ui.mvp.presenters.contactcard

import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import net.evvotec.sip.ui.mvp.views.IContactCardView

internal class ContactCardFragmentPresenterLoadAndShowContact1(
    val presenter: ContactCardFragmentPresenter
) : Consumer<Disposable> {

    override fun accept(t: Disposable) {
        (presenter.viewState as IContactCardView).showProgress(true)
    }
}
