/*
 * Gives the MVP library one field descriptor for the fragment's presenceStatusPresenter. The
 * library calls providePresenter to have the fragment build a PresenceStatusSelectionPresenter,
 * keeps it as a LOCAL presenter under that field's tag, and then calls bind to store it back into
 * the fragment.
 */
package net.evvotec.sip.ui.fragments

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType
import net.evvotec.sip.ui.mvp.presenters.PresenceStatusSelectionPresenter

class `PresenceStatusSelectionFragment$$PresentersBinder` : PresenterBinder<PresenceStatusSelectionFragment>() {
    override fun getPresenterFields(): ArrayList<PresenterField<PresenceStatusSelectionFragment>> {
        var list = ArrayList<PresenterField<PresenceStatusSelectionFragment>>(1)
        list.add(presenceStatusPresenterBinder())
        return list
    }

    inner class presenceStatusPresenterBinder : PresenterField<PresenceStatusSelectionFragment>("presenceStatusPresenter", PresenterType.LOCAL, null, PresenceStatusSelectionPresenter::class.java) {
        override fun bind(delegated: PresenceStatusSelectionFragment, presenter: MvpPresenter<*>?) {
            // The presenter arrives as MvpPresenter, so it is cast to the field's class, which is
            // the same class passed to the constructor above.
            delegated.presenceStatusPresenter = presenter as PresenceStatusSelectionPresenter
        }

        override fun providePresenter(delegated: PresenceStatusSelectionFragment): MvpPresenter<*> {
            return delegated.providePresenceStatusPresenter()
        }

    }

}
