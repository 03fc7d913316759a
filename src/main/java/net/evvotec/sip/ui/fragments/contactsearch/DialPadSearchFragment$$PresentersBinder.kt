/*
 * Binds DialPadSearchFragment to a DialPadSearchFragmentPresenter for the Moxy MVP library.
 * getPresenterFields returns a one-element list holding a LOCAL field description. The library
 * calls providePresenter, which uses the fragment's provideDialPadSearchFragmentPresenter. It then
 * calls bind to put that presenter in the fragment's presenter property.
 */
package net.evvotec.sip.ui.fragments.contactsearch

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType
import net.evvotec.sip.ui.mvp.presenters.contactsearch.DialPadSearchFragmentPresenter

class `DialPadSearchFragment$$PresentersBinder` : PresenterBinder<DialPadSearchFragment>() {
    override fun getPresenterFields(): ArrayList<PresenterField<DialPadSearchFragment>> {
        // Sized for the single field added below.
        val presenterBinders: ArrayList<PresenterField<DialPadSearchFragment>> = ArrayList(1)
        presenterBinders.add(
            presenterBinder(
                "presenter",
                PresenterType.LOCAL,
                DialPadSearchFragmentPresenter::class.java))
        return presenterBinders
    }

    inner class presenterBinder(tag: String, type: PresenterType, presenterClass: Class<out MvpPresenter<*>>) :
        PresenterField<DialPadSearchFragment>(tag, type, null, presenterClass) {
        override fun bind(target: DialPadSearchFragment, presenter: MvpPresenter<*>) {
            // This cast throws ClassCastException if the presenter is of another class.
            target.presenter = presenter as DialPadSearchFragmentPresenter
        }

        override fun providePresenter(instance: DialPadSearchFragment): MvpPresenter<*> {
            // Construction is left entirely to the fragment's factory method.
            return instance.provideDialPadSearchFragmentPresenter()
        }
    }
}
