/*
 * Connects ContactCardFragment to ContactCardFragmentPresenter for the MVP library. It declares
 * one LOCAL presenter field tagged "contactCardFragmentPresenter". The fragment's
 * provideContactFragmentPresenter creates the presenter, and bind stores it in the fragment's
 * contactCardFragmentPresenter property.
 */
package net.evvotec.sip.ui.fragments.contactcard

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType
import net.evvotec.sip.ui.mvp.presenters.contactcard.ContactCardFragmentPresenter
import java.util.ArrayList

open class `ContactCardFragment$$PresentersBinder` :
    PresenterBinder<ContactCardFragment>() {
    override fun getPresenterFields(): ArrayList<PresenterField<ContactCardFragment>> {
        // Capacity 1 fits the single presenter field this fragment declares.
        return ArrayList<PresenterField<ContactCardFragment>>(1).apply {
            add(
                contactCardFragmentPresenterBinder(
                    "contactCardFragmentPresenter",
                    PresenterType.LOCAL,
                    ContactCardFragmentPresenter::class.java
                )
            )
        }
    }

    open inner class contactCardFragmentPresenterBinder(
        tag: String?,
        presenterType: PresenterType?,
        presenterClass: Class<out MvpPresenter<*>?>?
    ) : PresenterField<ContactCardFragment>(tag, presenterType, null, presenterClass) {
        /**
         * The cast only holds if the presenter came from providePresenter below, which always
         * returns a ContactCardFragmentPresenter.
         */
        override fun bind(delegated: ContactCardFragment, presenter: MvpPresenter<*>) {
            (delegated as ContactCardFragment).contactCardFragmentPresenter =
                presenter as ContactCardFragmentPresenter
        }

        override fun providePresenter(delegated: ContactCardFragment): MvpPresenter<*> {
            // Creation goes through the fragment, so its arguments and DI component are read at
            // that moment.
            return (delegated as ContactCardFragment).provideContactFragmentPresenter()
        }
    }
}
