/*
 * Puts the voicemail screen into its refreshing state as soon as the unblock-number stream is
 * subscribed. The disposable itself is not used.
 */
package net.evvotec.sip.ui.mvp.presenters

import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import net.evvotec.sip.ui.mvp.views.IVoicemailView

internal class VoicemailPresenterUnblockNumber1(private val presenter: VoicemailPresenter) : Consumer<Disposable> {
    override fun accept(disposable: Disposable) {
        presenter.view.setLoadingViewStyle(IVoicemailView.LoadingViewStyle.REFRESHING)
    }
}
