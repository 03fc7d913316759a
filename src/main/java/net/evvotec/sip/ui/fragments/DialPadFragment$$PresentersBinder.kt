/*
 * Lets Moxy manage DialPadFragment's single presenter, a LOCAL DialPadPresenter tagged
 * "dialPadPresenter". The fragment builds it in provideDialPadPresenter, and bind then assigns it
 * to the fragment's dialPadPresenter field.
 */
package net.evvotec.sip.ui.fragments

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType
import net.evvotec.sip.ui.mvp.presenters.DialPadPresenter

class `DialPadFragment$$PresentersBinder` : PresenterBinder<DialPadFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<DialPadFragment>> {
        val presenters: MutableList<PresenterField<DialPadFragment>> = ArrayList(1)
        // The list holds one entry, so its capacity of one is exact; a second presenter would need
        // its own field class added here.
        presenters.add(dialPadPresenterBinder("dialPadPresenter", PresenterType.LOCAL, DialPadPresenter::class.java))
        return presenters
    }

    inner class dialPadPresenterBinder(tag: String, type: PresenterType, presenterClass: Class<out MvpPresenter<*>>) :
        PresenterField<DialPadFragment>(tag, type, null, presenterClass) {

        override fun bind(target: DialPadFragment, hostPresenter: MvpPresenter<*>) {
            target.dialPadPresenter = hostPresenter as DialPadPresenter
        }

        override fun providePresenter(delegated: DialPadFragment): MvpPresenter<*> {
            // Moxy calls this to obtain an instance, and the fragment decides how that instance is
            // constructed.
            return delegated.provideDialPadPresenter()
        }
    }
}
