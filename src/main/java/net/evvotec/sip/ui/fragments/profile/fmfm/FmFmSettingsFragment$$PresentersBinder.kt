/*
 * Connects FmFmSettingsFragment to its FmFmSettingsPresenter for the MVP library.
 * getPresenterFields describes one local presenter field tagged "presenter". That field's
 * providePresenter asks the fragment to build the presenter, and its bind stores the resulting
 * instance in the fragment's lateinit presenter property.
 */
package net.evvotec.sip.ui.fragments.profile.fmfm

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType
import net.evvotec.sip.ui.mvp.presenters.profile.fmfm.FmFmSettingsPresenter

class `FmFmSettingsFragment$$PresentersBinder` : PresenterBinder<FmFmSettingsFragment>() {

    inner class presenterBinder(delegateTag: String?, type: PresenterType?, presenterClass: Class<out MvpPresenter<*>?>?) :
        PresenterField<FmFmSettingsFragment>(delegateTag, type, null, presenterClass) {

        override fun bind(target: FmFmSettingsFragment, presenter: MvpPresenter<*>?) {
            // The cast plus !! throws when the presenter is null or of another type, so the
            // lateinit field is only ever assigned a real FmFmSettingsPresenter.
            target.presenter = (presenter as FmFmSettingsPresenter?)!!
        }

        override fun providePresenter(target: FmFmSettingsFragment): MvpPresenter<*> {
            return target!!.provideFmFmSettingsPresenter()
        }

    }

    override fun getPresenterFields(): ArrayList<PresenterField<FmFmSettingsFragment>> {
        val presenterBinders = ArrayList<PresenterField<FmFmSettingsFragment>>(1)
        presenterBinders.add(presenterBinder("presenter", PresenterType.LOCAL, FmFmSettingsPresenter::class.java))

        return presenterBinders
    }

}
