/*
 * Maps an Active Directory contact to its jid through a stored property reference, so it can be
 * passed wherever an RxJava Function is expected.
 */
package net.evvotec.sip.data.repository.contacts.newcontacts

import io.reactivex.rxjava3.functions.Function
import net.evvotec.sip.domain.model.contact.newcontact.ActiveDirectoryContact

internal class ContactSamFunction : Function<ActiveDirectoryContact, String> {
    private val function: (ActiveDirectoryContact) -> String = ActiveDirectoryContact::jid

    override fun apply(contact: ActiveDirectoryContact): String =
        function.invoke(contact)
}
