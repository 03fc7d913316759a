/*
 * Connects VoicemailGreetingFragment to the Moxy MVP library: getPresenterFields returns a
 * one-item list, providePresenter takes the presenter from the fragment's
 * provideVoicemailSettingsPresenter, and bind stores it in the presenter property.
 */
package net.evvotec.sip.ui.fragments.profile.voicemail

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType
import net.evvotec.sip.ui.mvp.presenters.profile.voicemail.VoicemailGreetingPresenter

class `VoicemailGreetingFragment$$PresentersBinder` :
    PresenterBinder<VoicemailGreetingFragment>() {
    override fun getPresenterFields(): ArrayList<PresenterField<VoicemailGreetingFragment>>
        = ArrayList<PresenterField<VoicemailGreetingFragment>>(1)
        .apply {
            // Tag "presenter" and LOCAL scope are constructor arguments; the superclass receives a
            // null presenter id.
            this.add(presenterBinder("presenter", PresenterType.LOCAL, VoicemailGreetingPresenter::class.java))
        }

    inner class presenterBinder(tag: String, type: PresenterType, presenterClass: Class<out MvpPresenter<*>>) : PresenterField<VoicemailGreetingFragment>(tag, type, null, presenterClass) {
        override fun bind(target: VoicemailGreetingFragment, presenter: MvpPresenter<*>) {
            // Whatever provideVoicemailSettingsPresenter returns must be a
            // VoicemailGreetingPresenter, or this cast throws.
            target.presenter = presenter as VoicemailGreetingPresenter
        }

        override fun providePresenter(target: VoicemailGreetingFragment): MvpPresenter<*>
            = target.provideVoicemailSettingsPresenter()
    }
}
