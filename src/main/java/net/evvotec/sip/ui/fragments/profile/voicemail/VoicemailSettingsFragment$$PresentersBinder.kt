/*
 * Lets the Moxy MVP library build and inject VoicemailSettingsFragment's presenter:
 * getPresenterFields returns a one-element list, providePresenter defers to
 * provideVoicemailSettingsPresenter, and bind stores the instance in the presenter property.
 */
package net.evvotec.sip.ui.fragments.profile.voicemail

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType
import java.util.ArrayList
import net.evvotec.sip.ui.mvp.presenters.profile.voicemail.VoicemailSettingsPresenter

class `VoicemailSettingsFragment$$PresentersBinder` : PresenterBinder<VoicemailSettingsFragment>() {
    /**
     * Tag "presenter" and LOCAL scope are passed here; the superclass call adds a null presenter
     * id.
     */
    override fun getPresenterFields(): ArrayList<PresenterField<VoicemailSettingsFragment>> = arrayListOf(
        presenterBinder(
            "presenter",
            PresenterType.LOCAL,
            VoicemailSettingsPresenter::class.java,
        ),
    )

    inner class presenterBinder(
        tag: String,
        type: PresenterType,
        presenterClass: Class<out MvpPresenter<*>>,
    ) : PresenterField<VoicemailSettingsFragment>(tag, type, null, presenterClass) {
        override fun providePresenter(delegated: VoicemailSettingsFragment): MvpPresenter<*> {
            return delegated.provideVoicemailSettingsPresenter()
        }

        override fun bind(delegated: VoicemailSettingsFragment, presenter: MvpPresenter<*>) {
            // Throws ClassCastException if the provided presenter is not a
            // VoicemailSettingsPresenter.
            delegated.presenter =
                presenter as VoicemailSettingsPresenter
        }
    }
}
