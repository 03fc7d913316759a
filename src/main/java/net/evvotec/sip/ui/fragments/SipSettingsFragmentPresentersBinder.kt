/*
 * Describes to the MVP library the one presenter field SipSettingsFragment has, and how to create
 * and assign it. The library creates the presenter through providePresenter, which calls the
 * fragment's @ProvidePresenter method. It then hands the instance to bind, which stores it in
 * sipSettingsPresenter.
 */
package net.evvotec.sip.ui.fragments

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType
import net.evvotec.sip.ui.mvp.presenters.SipSettingsPresenter

class `SipSettingsFragment$$PresentersBinder` : PresenterBinder<SipSettingsFragment>() {
    override fun getPresenterFields(): ArrayList<PresenterField<SipSettingsFragment>> {
        var list = ArrayList<PresenterField<SipSettingsFragment>>(1)
        list.add(sipSettingsPresenterBinder())
        return list
    }

    /**
     * The field name, the LOCAL type, the null tag and the presenter class identify this presenter
     * to the library. The name must match the fragment's property.
     */
    inner class sipSettingsPresenterBinder : PresenterField<SipSettingsFragment>("sipSettingsPresenter", PresenterType.LOCAL, null, SipSettingsPresenter::class.java) {
        override fun bind(delegated: SipSettingsFragment, presenter: MvpPresenter<*>?) {
            // The cast throws if any other presenter type is passed in.
            delegated.sipSettingsPresenter = presenter as SipSettingsPresenter
        }

        override fun providePresenter(delegated: SipSettingsFragment): MvpPresenter<*> {
            return delegated.provideSipSettingsPresenter()
        }

    }

}
