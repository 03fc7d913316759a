/*
 * Ignores the Disposable and switches the voicemail view to the refreshing style while a delete is
 * in progress.
 */
package net.evvotec.sip.ui.mvp.presenters

import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import net.evvotec.sip.ui.mvp.views.IVoicemailView

internal class DeleteLoadingConsumer(private val presenter: VoicemailPresenter) : Consumer<Disposable> {
    override fun accept(t: Disposable) {
        presenter.viewState.setLoadingViewStyle(IVoicemailView.LoadingViewStyle.REFRESHING)
    }
}
