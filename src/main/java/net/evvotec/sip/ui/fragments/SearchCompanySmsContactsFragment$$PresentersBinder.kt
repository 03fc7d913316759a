/*
 * Lets the MVP library fill the presenter field of SearchCompanySmsContactsFragment.
 * getPresenterFields returns one LOCAL descriptor tagged presenter. providePresenter defers to the
 * fragment's providePresenter, which builds SearchCompanySmsContactsPresenter from the
 * ManageChatComponent, and bind assigns the result to the fragment's lateinit presenter.
 */
package net.evvotec.sip.ui.fragments

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType
import net.evvotec.sip.ui.mvp.presenters.SearchCompanySmsContactsPresenter

class `SearchCompanySmsContactsFragment$$PresentersBinder` : PresenterBinder<SearchCompanySmsContactsFragment>() {
    inner class presenterBinder(
        s: String?, type: PresenterType?, cls: Class<out MvpPresenter<*>>
    ) : PresenterField<SearchCompanySmsContactsFragment>(s, type, null, cls) {

        override fun providePresenter(target: SearchCompanySmsContactsFragment): MvpPresenter<*> {
            return target.providePresenter()
        }

        override fun bind(target: SearchCompanySmsContactsFragment, presenter: MvpPresenter<*>) {
            // Until bind runs, reading the lateinit presenter in the fragment throws. Every use of
            // it in the fragment therefore depends on the library having bound it first.
            target.presenter = presenter as SearchCompanySmsContactsPresenter
        }
    }

    override fun getPresenterFields(): ArrayList<PresenterField<SearchCompanySmsContactsFragment>> {
        val presenters = ArrayList<PresenterField<SearchCompanySmsContactsFragment>>(1)
        presenters.add(
            presenterBinder(
                "presenter",
                PresenterType.LOCAL,
                SearchCompanySmsContactsPresenter::class.java
            )
        )
        return presenters
    }
}
