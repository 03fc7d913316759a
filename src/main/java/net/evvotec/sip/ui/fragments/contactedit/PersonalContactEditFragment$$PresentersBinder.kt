/*
 * Lets the Moxy MVP library attach a PersonalContactEditPresenter to PersonalContactEditFragment.
 * getPresenterFields returns one LOCAL field description. Its providePresenter delegates creation
 * to the fragment's providePersonalContactEditPresenter, and bind assigns the result to the
 * fragment's presenter property.
 */
package net.evvotec.sip.ui.fragments.contactedit

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType
import net.evvotec.sip.ui.mvp.presenters.contactedit.PersonalContactEditPresenter

open class `PersonalContactEditFragment$$PresentersBinder` : PresenterBinder<PersonalContactEditFragment>() {
    open inner class presenterBinder(
        tag: String,
        presenterType: PresenterType,
        presenterClass: Class<out MvpPresenter<*>>
    ) : PresenterField<PersonalContactEditFragment>(tag, presenterType, null, presenterClass) {
        override fun bind(container: PersonalContactEditFragment, presenter: MvpPresenter<*>) {
            // The unchecked cast throws ClassCastException for a presenter of any other class.
            container.presenter = presenter as PersonalContactEditPresenter
        }

        override fun providePresenter(delegated: PersonalContactEditFragment): MvpPresenter<*> {
            // The fragment owns construction, so whatever it returns here is what bind later
            // stores.
            return delegated.providePersonalContactEditPresenter()
        }
    }

    override fun getPresenterFields(): ArrayList<PresenterField<PersonalContactEditFragment>> {
        // Capacity 1 matches the single presenter field this fragment declares.
        val presenterBinders = ArrayList<PresenterField<PersonalContactEditFragment>>(1)
        presenterBinders.add(presenterBinder("presenter", PresenterType.LOCAL, PersonalContactEditPresenter::class.java))
        return presenterBinders
    }
}
