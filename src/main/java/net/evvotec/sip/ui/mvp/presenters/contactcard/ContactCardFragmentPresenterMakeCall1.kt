/*
 * Starts a call to a contact: the contact is mapped to its UI form, and its primary phone, if any,
 * is dialed together with its DTMF part.
 */
package net.evvotec.sip.ui.mvp.presenters.contactcard

import io.reactivex.rxjava3.functions.Consumer
import net.evvotec.sip.domain.model.contact.newcontact.Contact
import net.evvotec.sip.ui.mvp.views.IContactCardView

internal class ContactCardFragmentPresenterMakeCall1(
    val presenter: ContactCardFragmentPresenter
) : Consumer<Contact> {

    override fun accept(it: Contact) {
        val contactsDataMapper = presenter.uiContactsDataMapper
        val uiContact = contactsDataMapper.toUiContact(it)
        val phone = uiContact.primaryPhone()
        // Without a primary phone the view's phone chooser is opened instead, so the user picks
        // the number.
        if (phone != null) {
            presenter.startCall(phone.number, phone.dtmf)
        } else {
            (presenter.viewState as IContactCardView).startPhoneChooser(uiContact)
        }
    }
}
