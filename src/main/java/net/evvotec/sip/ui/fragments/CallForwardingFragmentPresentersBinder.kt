/*
 * Connects CallForwardingFragment to its presenter for the MVP library. getPresenterFields reports
 * one local presenter field with no tag. That field's providePresenter delegates to the fragment's
 * providePresenter, and its bind stores the resulting instance into callForwardingPresenter.
 */
package net.evvotec.sip.ui.fragments

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType
import net.evvotec.sip.ui.mvp.presenters.CallForwardingPresenter

class `CallForwardingFragment$$PresentersBinder`: PresenterBinder<CallForwardingFragment>() {

    override fun getPresenterFields(): ArrayList<PresenterField<CallForwardingFragment>> {
        val presenterBinders = ArrayList<PresenterField<CallForwardingFragment>>(1)
        presenterBinders.add(callForwardingPresenterBinder())
        return presenterBinders
    }

    inner class callForwardingPresenterBinder: 
            PresenterField<CallForwardingFragment>(
            "callForwardingPresenter", 
            PresenterType.LOCAL, 
            null,
            CallForwardingPresenter::class.java) {

        override fun bind(
                delegated: CallForwardingFragment, 
                presenter: MvpPresenter<*>) {
            // The cast holds because the instance comes from providePresenter, which returns a
            // CallForwardingPresenter.
            delegated.callForwardingPresenter = presenter as CallForwardingPresenter
        }

        override fun providePresenter(delegated: CallForwardingFragment): MvpPresenter<*> {
            return delegated.providePresenter()
        }
    }
}
