/*
 * Lets the Moxy MVP library manage CallerIdFragment's presenter: getPresenterFields returns one
 * descriptor, the library gets the instance through providePresenter, which defers to the
 * fragment, and passes it to bind for the callerIdPresenter property.
 */
package net.evvotec.sip.ui.fragments.profile.callsettings

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType
import net.evvotec.sip.ui.mvp.presenters.CallerIdPresenter

class `CallerIdFragment$$PresentersBinder` : PresenterBinder<CallerIdFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<CallerIdFragment>> {
        val presenters = ArrayList<PresenterField<CallerIdFragment>>(1)
        // Tag, LOCAL scope and class are supplied here; the descriptor adds a null presenter id
        // when calling the superclass.
        presenters.add(callerIdPresenterBinder(
                "callerIdPresenter",
                PresenterType.LOCAL,
                CallerIdPresenter::class.java
        ))
        return presenters
    }

inner class callerIdPresenterBinder(tag: String, type: PresenterType, presenterClass: Class<out MvpPresenter<*>>) : PresenterField<CallerIdFragment>(tag, type, null, presenterClass) {
        override fun bind(delegated: CallerIdFragment, presenter: MvpPresenter<*>) {
            // The cast throws if the presenter is not a CallerIdPresenter.
            delegated.callerIdPresenter = presenter as CallerIdPresenter
        }

        override fun providePresenter(delegated: CallerIdFragment): MvpPresenter<*> {
            return delegated.providePresenter()
}
}
}
