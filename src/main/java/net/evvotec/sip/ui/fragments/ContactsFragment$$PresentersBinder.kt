/*
 * Tells Moxy about ContactsFragment's presenter, a WEAK ContactsFragmentPresenter tagged
 * "ContactsFragmentPresenter". The fragment's provideContactsFragmentPresenter creates it, and
 * bind writes it into the fragment's mPresenter field.
 */
package net.evvotec.sip.ui.fragments

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType
import net.evvotec.sip.ui.mvp.presenters.ContactsFragmentPresenter

/**
 * Both this class and its inner field class are open, so a subclass may override the field list or
 * the factory and bind steps.
 */
open class `ContactsFragment$$PresentersBinder` : PresenterBinder<ContactsFragment>() {

    override fun getPresenterFields(): ArrayList<PresenterField<ContactsFragment>> {
        val list = ArrayList<PresenterField<ContactsFragment>>(1)
        list.add(
            mPresenterBinder(
                "ContactsFragmentPresenter",
                PresenterType.WEAK,
                ContactsFragmentPresenter::class.java
            )
        )
        return list
    }

    open inner class mPresenterBinder : PresenterField<ContactsFragment> {

        constructor(
            tag: String,
            type: PresenterType,
            presenterClass: Class<out MvpPresenter<*>>
        ) : super(tag, type, null, presenterClass)

        override fun bind(delegated: ContactsFragment, presenterInstance: MvpPresenter<*>) {
            // The cast throws ClassCastException for any presenter that is not a
            // ContactsFragmentPresenter.
            delegated.mPresenter = presenterInstance as ContactsFragmentPresenter
        }

        override fun providePresenter(delegated: ContactsFragment): MvpPresenter<*> {
            return delegated.provideContactsFragmentPresenter()
        }
    }
}
