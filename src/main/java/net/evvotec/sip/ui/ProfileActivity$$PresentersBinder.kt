/*
 * Presenter binder for ProfileActivity in the Moxy MVP library. getPresenterFields declares a
 * single weak presenter field, identified by its tag. Its inner binder creates a
 * ProfileActivityPresenter from the activity's component and assigns it back to
 * profileActivityPresenter.
 */
package net.evvotec.sip.ui

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType
import net.evvotec.sip.ui.mvp.presenters.ProfileActivityPresenter

class `ProfileActivity$$PresentersBinder` : PresenterBinder<ProfileActivity>() {
    override fun getPresenterFields(): ArrayList<PresenterField<ProfileActivity>> {
        val list = ArrayList<PresenterField<ProfileActivity>>(1)
        list.add(mProfileActivityPresenterBinder("mProfileActivityPresenter", PresenterType.WEAK, ProfileActivityPresenter::class.java))
        return list
    }

    inner class mProfileActivityPresenterBinder(
        tag: String,
        presenterType: PresenterType,
        cls: Class<out MvpPresenter<*>?>?
    ) :
        PresenterField<ProfileActivity>(tag, presenterType, null, cls) {
        override fun bind(
            target: ProfileActivity,
            presenterField: MvpPresenter<*>
        ) {
            // The cast relies on providePresenter having created this presenter type.
            target.profileActivityPresenter =
                presenterField as ProfileActivityPresenter
        }

        override fun providePresenter(target: ProfileActivity): MvpPresenter<*> {
            // getComponent may return null after a failed session check, and that null is passed
            // to the presenter unchanged.
            return ProfileActivityPresenter(target.getComponent())
        }
    }
}
