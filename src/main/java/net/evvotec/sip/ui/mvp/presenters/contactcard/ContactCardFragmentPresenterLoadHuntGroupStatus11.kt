/*
 * Runs when a hunt-group status load is subscribed and turns the loading indicator on; the view
 * state is cast without a check, so it must be non-null.
 */
package net.evvotec.sip.ui.mvp.presenters.contactcard

import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import net.evvotec.sip.ui.mvp.views.IContactCardView

internal class ContactCardFragmentPresenterLoadHuntGroupStatus11(
    val presenter: ContactCardFragmentPresenter
) : Consumer<Disposable> {

    override fun accept(t: Disposable) {
        (presenter.viewState as IContactCardView).showHuntGroupStatusLoading(true)
    }
}
