/*
 * Switches the voicemail screen to its refreshing style when the bulk unblock stream is
 * subscribed, and ignores the disposable.
 */
package net.evvotec.sip.ui.mvp.presenters

import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import net.evvotec.sip.ui.mvp.views.IVoicemailView

internal class VoicemailPresenterUnblockSelectedNumbers4(private val presenter: VoicemailPresenter) :
    Consumer<Disposable> {

    override fun accept(disposable: Disposable) {
        presenter.view.setLoadingViewStyle(IVoicemailView.LoadingViewStyle.REFRESHING)
    }
}
