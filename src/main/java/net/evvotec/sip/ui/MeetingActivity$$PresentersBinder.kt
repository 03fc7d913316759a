/*
 * Tells the MVP library how to create MeetingActivity's presenter and assign it.
 * getPresenterFields returns a list with one field description registered as LOCAL. That field's
 * providePresenter creates a new MeetingActivityPresenter, and its bind writes the presenter it is
 * given into MeetingActivity.presenter.
 */
package net.evvotec.sip.ui

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType
import net.evvotec.sip.ui.mvp.presenters.meeting.MeetingActivityPresenter

class `MeetingActivity$$PresentersBinder` : PresenterBinder<MeetingActivity>() {

    override fun getPresenterFields(): ArrayList<PresenterField<MeetingActivity>> {
        return ArrayList<PresenterField<MeetingActivity>>(1).apply {
            add(
                presenterBinder(MeetingActivity::presenter.name, PresenterType.LOCAL, MeetingActivityPresenter::class.java)
            )
        }
    }

    inner class presenterBinder(
        fieldName: String,
        presenterType: PresenterType,
        classType: Class<out MvpPresenter<*>>
    ) : PresenterField<MeetingActivity>(fieldName, presenterType, null, classType) {
        override fun providePresenter(delegate: MeetingActivity): MvpPresenter<*> {
            return MeetingActivityPresenter()
        }

        override fun bind(delegate: MeetingActivity, presenter: MvpPresenter<*>?) {
            // The cast expects the instance made by providePresenter; a null or another presenter
            // type would throw here.
            delegate.presenter = presenter as MeetingActivityPresenter
        }
    }
}
