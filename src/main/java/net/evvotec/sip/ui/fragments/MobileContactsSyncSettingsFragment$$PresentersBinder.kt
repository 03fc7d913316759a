/*
 * Registers MobileContactsSyncSettingsFragment's presenter with Moxy, a LOCAL
 * MobileContactsSyncSettingsPresenter tagged "mobileContactsSyncSettingsPresenter". The fragment
 * builds it in provideMobileContactsSyncSettingsPresenter, and bind writes it into the fragment's
 * field of the same name.
 */
package net.evvotec.sip.ui.fragments

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType
import net.evvotec.sip.ui.mvp.presenters.MobileContactsSyncSettingsPresenter

/**
 * This class is open, as is its inner field class, so subclasses can change the reported fields or
 * how the presenter is made and assigned.
 */
open class `MobileContactsSyncSettingsFragment$$PresentersBinder` : PresenterBinder<MobileContactsSyncSettingsFragment>() {

    override fun getPresenterFields(): List<PresenterField<MobileContactsSyncSettingsFragment>> {
        val list = ArrayList<PresenterField<MobileContactsSyncSettingsFragment>>(1)
        list.add(
            MobileContactsSyncSettingsPresenterBinder(
                "mobileContactsSyncSettingsPresenter",
                PresenterType.LOCAL,
                MobileContactsSyncSettingsPresenter::class.java
            )
        )
        return list
    }

    open inner class MobileContactsSyncSettingsPresenterBinder(
        tag: String,
        type: PresenterType,
        presenterClass: Class<out MvpPresenter<*>>
    ) : PresenterField<MobileContactsSyncSettingsFragment>(tag, type, null, presenterClass) {

        override fun bind(target: MobileContactsSyncSettingsFragment, presenter: MvpPresenter<*>) {
            // A presenter of any other type makes this cast throw ClassCastException.
            target.mobileContactsSyncSettingsPresenter = presenter as MobileContactsSyncSettingsPresenter
        }

        override fun providePresenter(delegated: MobileContactsSyncSettingsFragment): MvpPresenter<*> {
            // Moxy calls this to obtain an instance, and construction and any setup are left to
            // the fragment.
            return delegated.provideMobileContactsSyncSettingsPresenter()
        }
    }
}
