package net.evvotec.sip.ui.fragments

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType
import net.evvotec.sip.ui.mvp.presenters.SearchSmsRecipientsPresenter

class SearchSmsContactsFragmentPresentersBinder :
    PresenterBinder<SearchSmsContactsFragment>() {
    /**
     * One entry: the fragment's single injected presenter, held as WEAK under the tag shown.
     */
    override fun a(): ArrayList<PresenterField<SearchSmsContactsFragment>> {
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
        presenterClass: Class<*>
    ) :
        PresenterField<SearchSmsContactsFragment>(tag, type, presenterClass) {
        /**
         * A receiver of any other type fails the cast with ClassCastException.
         */
        override fun a(delegateReceiver: Any, presenter: MvpPresenter<*>) {
            (delegateReceiver as SearchSmsContactsFragment).presenter =
                presenter as SearchSmsRecipientsPresenter
        }

        override fun c(delegateReceiver: Any): MvpPresenter<*> {
            // Goes through providePresenter so the new presenter gets the fragment's component.
            return (delegateReceiver as SearchSmsContactsFragment).providePresenter()
        }
    }
}
