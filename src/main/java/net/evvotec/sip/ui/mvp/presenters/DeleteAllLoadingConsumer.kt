/*
 * Ignores the Disposable and shows the full loading view, unlike the refreshing style that the
 * single-delete and delete-all-read loading consumers use.
 */
package net.evvotec.sip.ui.mvp.presenters

import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import net.evvotec.sip.ui.mvp.views.IVoicemailView

internal class DeleteAllLoadingConsumer(private val presenter: VoicemailPresenter) : Consumer<Disposable> {
    override fun accept(t: Disposable) {
        presenter.viewState.setLoadingViewStyle(IVoicemailView.LoadingViewStyle.LOADING_VIEW)
    }
}
