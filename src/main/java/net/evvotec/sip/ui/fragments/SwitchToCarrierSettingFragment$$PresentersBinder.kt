/*
 * Tells the MVP library how to create and attach the one presenter used by
 * SwitchToCarrierSettingFragment. The library gets the instance through providePresenter, which
 * calls the fragment's factory, and bind stores it in the fragment's presenter property.
 */
package net.evvotec.sip.ui.fragments

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType
import java.util.ArrayList
import net.evvotec.sip.ui.mvp.presenters.SwitchToCarrierSettingFragmentPresenter

class `SwitchToCarrierSettingFragment$$PresentersBinder` :
    PresenterBinder<SwitchToCarrierSettingFragment>() {
    override fun getPresenterFields(): ArrayList<PresenterField<SwitchToCarrierSettingFragment>> {
        // Capacity 1 matches the single presenter field added below.
        val presenters = ArrayList<PresenterField<SwitchToCarrierSettingFragment>>(1)
        presenters.add(presenterBinder())
        return presenters
    }

    inner class presenterBinder : PresenterField<SwitchToCarrierSettingFragment>(
        "SwitchToCarrierSettingFragmentPresenter",
        PresenterType.WEAK,
        null,
        SwitchToCarrierSettingFragmentPresenter::class.java
    ) {
        override fun bind(target: SwitchToCarrierSettingFragment, presenter: MvpPresenter<*>) {
            // The cast relies on the presenter having come from providePresenter; a presenter of
            // any other type throws ClassCastException here.
            target.presenter = presenter as SwitchToCarrierSettingFragmentPresenter
        }

        override fun providePresenter(target: SwitchToCarrierSettingFragment): MvpPresenter<*> {
            return target.provideSwitchToCarrierSettingFragmentPresenter()
        }
    }
}
