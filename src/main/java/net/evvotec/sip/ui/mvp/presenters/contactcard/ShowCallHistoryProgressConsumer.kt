/*
 * Runs on subscription: it shows the progress indicator by casting the presenter's view to
 * IContactCardView and ignores the Disposable it receives.
 */
package net.evvotec.sip.ui.mvp.presenters.contactcard

import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import net.evvotec.sip.ui.mvp.views.IContactCardView

class ShowCallHistoryProgressConsumer(private val presenter: ContactCardFragmentPresenter):
    Consumer<Disposable> {
    override fun accept(p0: Disposable) {
        (presenter.view as IContactCardView).showProgress(true)
    }
}
