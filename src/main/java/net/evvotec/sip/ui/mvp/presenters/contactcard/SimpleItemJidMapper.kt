/*
 * Extracts the jid string from a Contact. Only directory contacts have a jid.
 */
package net.evvotec.sip.ui.mvp.presenters.contactcard

import io.reactivex.rxjava3.functions.Function

import net.evvotec.sip.domain.model.contact.newcontact.ActiveDirectoryContact
import net.evvotec.sip.domain.model.contact.newcontact.ConferenceBridgeContact
import net.evvotec.sip.domain.model.contact.newcontact.Contact
import net.evvotec.sip.domain.model.contact.newcontact.MobileContact
import net.evvotec.sip.domain.model.contact.newcontact.PersonalContact

object SimpleItemJidMapper : Function<Contact, String> {
    override fun apply(contact: Contact): String = when (contact) {
        is ActiveDirectoryContact -> contact.jid
        is MobileContact,
        is PersonalContact,
        is ConferenceBridgeContact -> {
            // Mobile, personal and conference bridge contacts throw an IllegalStateException here.
            // Inside an RxJava operator this becomes an onError signal instead of an emitted
            // value.
            error("Contact has not jid")
        }
    }
}
