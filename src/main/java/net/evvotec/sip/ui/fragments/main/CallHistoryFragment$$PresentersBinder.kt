/*
 * Supplies the Moxy MVP library with the one presenter field of CallHistoryFragment: the
 * descriptor from getPresenterFields fixes tag, scope and class, providePresenter leaves creation
 * to the fragment, and bind writes the result back.
 */
package net.evvotec.sip.ui.fragments.main

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType
import net.evvotec.sip.ui.mvp.presenters.main.CallHistoryPresenter

class `CallHistoryFragment$$PresentersBinder` : PresenterBinder<CallHistoryFragment>() {

    override fun getPresenterFields(): ArrayList<PresenterField<CallHistoryFragment>> {
        val presenters = ArrayList<PresenterField<CallHistoryFragment>>(1)
        presenters.add(callHistoryPresenterBinder())
        return presenters
    }

    /**
     * WEAK scope and a null presenter id; the tag "callHistoryPresenter" is the property name that
     * bind assigns.
     */
    inner class callHistoryPresenterBinder :
        PresenterField<CallHistoryFragment>("callHistoryPresenter", PresenterType.WEAK, null, CallHistoryPresenter::class.java) {
        override fun bind(
            delegated: CallHistoryFragment,
            presenter: MvpPresenter<*>
        ) {
            // Throws ClassCastException if provideCallHistoryPresenter yields another presenter
            // type.
            delegated.callHistoryPresenter = presenter as CallHistoryPresenter
        }

        override fun providePresenter(delegated: CallHistoryFragment): MvpPresenter<*> {
            return delegated.provideCallHistoryPresenter()
        }
    }
}
