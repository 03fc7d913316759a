/*
 * Runs when a block-number request is subscribed and shows the progress indicator on the contact
 * card view, if the view state is non-null.
 */
package net.evvotec.sip.ui.mvp.presenters.contactcard

import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import net.evvotec.sip.ui.mvp.views.IContactCardView

internal class ContactCardFragmentPresenterBlockNumber1(
    val presenter: ContactCardFragmentPresenter
) : Consumer<Disposable> {

    override fun accept(t: Disposable) {
        val view = presenter.viewState as IContactCardView?
        view?.showProgress(2132017287)
    }
}
