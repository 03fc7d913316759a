/*
 * Lets the Moxy MVP library create and inject CallHistoryContentFragment's call history presenter:
 * getPresenterFields returns one descriptor, the library obtains an instance through
 * providePresenter and then hands it to bind, which stores it in the fragment.
 */
package net.evvotec.sip.ui.fragments.main

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType

import net.evvotec.sip.ui.mvp.presenters.main.CallHistoryPresenter

public class `CallHistoryContentFragment$$PresentersBinder` : PresenterBinder<CallHistoryContentFragment>() {
    override public fun getPresenterFields(): ArrayList<PresenterField<CallHistoryContentFragment>>{
        val presenters = ArrayList<PresenterField<CallHistoryContentFragment>>(1)
        // Tag, WEAK scope and presenter class are passed in here rather than fixed inside the
        // descriptor's constructor; the tag equals the fragment property that bind assigns.
        presenters.add(callHistoryPresenterBinder("callHistoryPresenter",PresenterType.WEAK,CallHistoryPresenter::class.java))
        return presenters
    }
    public inner class callHistoryPresenterBinder : PresenterField<CallHistoryContentFragment> {
        public constructor(tag: String, presenterType: PresenterType, presenterClass: Class<out MvpPresenter<*>>) : super(tag, presenterType, null, presenterClass)
        override public fun bind(delegated: CallHistoryContentFragment, presenter: MvpPresenter<*>) {
            delegated.callHistoryPresenter=presenter as CallHistoryPresenter
        }
        override public fun providePresenter(delegated: CallHistoryContentFragment): MvpPresenter<*> {
            return delegated.provideCallHistoryPresenter()
        }
    }
}
