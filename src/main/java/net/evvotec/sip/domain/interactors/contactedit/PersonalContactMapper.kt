/*
 * Casts a loaded Contact to PersonalContact inside Single.map; any other subtype throws
 * ClassCastException, which the Single reports as an error.
 */
package net.evvotec.sip.domain.interactors.contactedit

import io.reactivex.rxjava3.functions.Function
import net.evvotec.sip.domain.model.contact.newcontact.Contact
import net.evvotec.sip.domain.model.contact.newcontact.PersonalContact

internal object PersonalContactMapper : Function<Contact, PersonalContact> {
    override fun apply(input: Contact): PersonalContact {
        return input as PersonalContact
    }
}
