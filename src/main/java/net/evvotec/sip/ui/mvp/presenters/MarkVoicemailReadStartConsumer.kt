/*
 * When marking one voicemail read starts, switches the view to the REFRESHING loading style; the
 * emitted id is not used.
 */
package net.evvotec.sip.ui.mvp.presenters

import io.reactivex.rxjava3.functions.Consumer

import net.evvotec.sip.ui.mvp.views.IVoicemailView

class MarkVoicemailReadStartConsumer(private val presenter: VoicemailPresenter) : Consumer<Any> {
    override fun accept(id: Any) {
        presenter.view.setLoadingViewStyle(IVoicemailView.LoadingViewStyle.REFRESHING)
    }
}
