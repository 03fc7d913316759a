/*
 * On success of marking several voicemails read, applies the returned service info and then
 * reloads voicemails with the REFRESHING style; it does not set the CONTENT style itself.
 */
package net.evvotec.sip.ui.mvp.presenters

import io.reactivex.rxjava3.functions.Consumer

import net.evvotec.sip.domain.model.voicemail.VoicemailsServiceInfo
import net.evvotec.sip.ui.mvp.views.IVoicemailView

class MarkVoicemailsReadSuccessConsumer(private val presenter: VoicemailPresenter) : Consumer<Any> {
    override fun accept(serviceInfo: Any) {
        presenter.handleServiceInfo((serviceInfo as VoicemailsServiceInfo))
        presenter.updateVoicemails(IVoicemailView.LoadingViewStyle.REFRESHING, true)
    }
}
