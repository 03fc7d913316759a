/*
 * Gives the Moxy MVP library the single presenter field of MeetingsFragment: getPresenterFields
 * builds a one-item list, providePresenter takes the presenter from provideMeetingsPresenter, and
 * bind stores it in meetingsPresenter.
 */
package net.evvotec.sip.ui.fragments.main

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType
import net.evvotec.sip.ui.mvp.presenters.main.MeetingsPresenter

class `MeetingsFragment$$PresentersBinder` : PresenterBinder<MeetingsFragment>() {
    override fun getPresenterFields(): List<PresenterField<MeetingsFragment>> =
        ArrayList<PresenterField<MeetingsFragment>>(1).apply {
            // The tag "meetingsPresenter" and LOCAL scope are constructor arguments; the
            // superclass call adds a null presenter id.
            add(meetingsPresenterBinder("meetingsPresenter", PresenterType.LOCAL, MeetingsPresenter::class.java))
        }

    inner class meetingsPresenterBinder(
        tag: String,
        presenterType: PresenterType,
        presenterClass: Class<out MvpPresenter<*>>,
    ) : PresenterField<MeetingsFragment>(tag, presenterType, null, presenterClass) {
        override fun bind(bindView: MeetingsFragment, presenter: MvpPresenter<*>) {
            // The cast throws if a presenter that is not a MeetingsPresenter arrives.
            bindView.meetingsPresenter = (presenter as MeetingsPresenter)
        }

        override fun providePresenter(bindView: MeetingsFragment): MvpPresenter<*> =
            bindView.provideMeetingsPresenter()
    }
}
