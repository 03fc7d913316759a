/*
 * Ignores the Disposable it receives and tells the view that the spam call was reported. It gets
 * no result value, only a Disposable, so the notice cannot depend on whether the report succeeds.
 */
package net.evvotec.sip.ui.mvp.presenters.contactcard

import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer

class ReportSpamProgressConsumer(private val presenter: ContactCardFragmentPresenter) : Consumer<Disposable> {
    override fun accept(it: Disposable) {
        presenter.viewState.notifySpamCallReported()
    }

}
