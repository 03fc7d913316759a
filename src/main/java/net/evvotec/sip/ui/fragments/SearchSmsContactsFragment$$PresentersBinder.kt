/*
 * Gives the MVP library one WEAK descriptor for SearchSmsContactsFragment, tagged
 * SearchSmsRecipientsPresenter rather than with the field's name. providePresenter leaves
 * construction to the fragment, and bind stores the instance the library returns in the fragment's
 * presenter field.
 */
package net.evvotec.sip.ui.fragments

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType
import net.evvotec.sip.ui.mvp.presenters.SearchSmsRecipientsPresenter

class `SearchSmsContactsFragment$$PresentersBinder` :
    PresenterBinder<SearchSmsContactsFragment>() {
    override fun getPresenterFields(): ArrayList<PresenterField<SearchSmsContactsFragment>> {
        return arrayListOf(
            PresenterFieldBinder(
                "SearchSmsRecipientsPresenter",
                PresenterType.WEAK, SearchSmsRecipientsPresenter::class.java
            )
        )
    }

    inner class PresenterFieldBinder(
        tag: String,
        type: PresenterType,
        presenterClass: Class<out MvpPresenter<*>>
    ) :
        PresenterField<SearchSmsContactsFragment>(tag, type, null, presenterClass) {
        /**
         * The receiver is already typed as SearchSmsContactsFragment, so the cast on it always
         * succeeds. Only the presenter cast can throw.
         */
        override fun bind(delegateReceiver: SearchSmsContactsFragment, presenter: MvpPresenter<*>) {
            (delegateReceiver as SearchSmsContactsFragment).presenter =
                presenter as SearchSmsRecipientsPresenter
        }

        override fun providePresenter(delegateReceiver: SearchSmsContactsFragment): MvpPresenter<*> {
            return (delegateReceiver as SearchSmsContactsFragment).providePresenter()
        }
    }
}
