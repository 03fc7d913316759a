/*
 * Ignores the Disposable it receives and puts the voicemail view into the refreshing loading style
 * while the selected numbers are being blocked.
 */
package net.evvotec.sip.ui.mvp.presenters

import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import net.evvotec.sip.ui.mvp.views.IVoicemailView

internal class BlockSelectedNumbersLoadingConsumer(private val presenter: VoicemailPresenter) : Consumer<Disposable> {
    override fun accept(t: Disposable) {
        presenter.viewState.setLoadingViewStyle(IVoicemailView.LoadingViewStyle.REFRESHING)
    }
}
