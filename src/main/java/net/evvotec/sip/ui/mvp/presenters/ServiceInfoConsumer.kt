/*
 * Casts each emission to VoicemailsServiceInfo and passes it to the presenter's handleServiceInfo;
 * any other type throws ClassCastException.
 */
package net.evvotec.sip.ui.mvp.presenters

import io.reactivex.rxjava3.functions.Consumer

import net.evvotec.sip.domain.model.voicemail.VoicemailsServiceInfo

class ServiceInfoConsumer(private val presenter: VoicemailPresenter) : Consumer<Any> {
    override fun accept(serviceInfo: Any) = presenter.handleServiceInfo((serviceInfo as VoicemailsServiceInfo))
}
