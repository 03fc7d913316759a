/*
 * Registers the schedule fragment's one presenter with the MVP library. getPresenterFields returns
 * a single field tagged "SilentModeSchedulePresenter" of WEAK type. Its providePresenter asks the
 * fragment to build the presenter, and its bind writes the result into the fragment's mPresenter.
 */
package net.evvotec.sip.ui.fragments

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType
import net.evvotec.sip.ui.mvp.presenters.profile.silentmode.SilentModeSchedulePresenter

class `SilentModeScheduleFragment$$PresentersBinder` : PresenterBinder<SilentModeScheduleFragment>() {
    public override fun getPresenterFields(): ArrayList<PresenterField<SilentModeScheduleFragment>> {
        val presenterFields = ArrayList<PresenterField<SilentModeScheduleFragment>>(1)
        // The tag and PresenterType passed here are what the library uses to identify this
        // presenter.
        val superPresenterField: PresenterField<SilentModeScheduleFragment> =
            mPresenterBinder("SilentModeSchedulePresenter", PresenterType.WEAK, SilentModeSchedulePresenter::class.java)
        presenterFields.add(superPresenterField)
        return presenterFields
    }

    inner class mPresenterBinder(tag: String, type: PresenterType, presenterClass: Class<out MvpPresenter<*>>) : PresenterField<SilentModeScheduleFragment>(tag, type, null, presenterClass) {
        override fun bind(delegated: SilentModeScheduleFragment, presenter: MvpPresenter<*>) {
            // The cast holds as long as the presenter came from providePresenter below, which only
            // returns SilentModeSchedulePresenter.
            delegated.mPresenter = presenter as SilentModeSchedulePresenter
        }

        override fun providePresenter(delegated: SilentModeScheduleFragment): MvpPresenter<*> {
            return delegated.provideSilentModeSchedulePresenter()
        }
    }
}
