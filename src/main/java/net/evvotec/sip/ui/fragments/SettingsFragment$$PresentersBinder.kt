/*
 * Registers the single presenter field of SettingsFragment with the Moxy binder. The entry under
 * tag mSettingsPresenter creates its presenter by calling the fragment's provideSettingsPresenter.
 * Once the presenter exists, the binder casts it to SettingsPresenter and assigns it to the
 * fragment's mSettingsPresenter field.
 */
package net.evvotec.sip.ui.fragments

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType
import java.util.ArrayList
import net.evvotec.sip.ui.mvp.presenters.SettingsPresenter

class `SettingsFragment$$PresentersBinder` : PresenterBinder<SettingsFragment>() {
    override fun getPresenterFields(): ArrayList<PresenterField<SettingsFragment>> {
        val arrayList = ArrayList<PresenterField<SettingsFragment>>(1)
        // The list has capacity 1 because there is exactly one field. The third PresenterField
        // argument is passed as null.
        arrayList.add(mSettingsPresenterBinder("mSettingsPresenter", PresenterType.LOCAL, SettingsPresenter::class.java))
        return arrayList
    }

    inner class mSettingsPresenterBinder(tag: String, type: PresenterType, presenterClass: Class<out MvpPresenter<*>>) :
        PresenterField<SettingsFragment>(tag, type, null, presenterClass) {
        override fun bind(container: SettingsFragment, presenter: MvpPresenter<*>) {
            container.mSettingsPresenter =
                presenter as SettingsPresenter
        }

        override fun providePresenter(delegated: SettingsFragment): MvpPresenter<*> {
            return delegated.provideSettingsPresenter()
        }
    }
}
