/*
 * Looks up a contact by identity through the Active Directory delegate and narrows it to
 * ActiveDirectoryContact. A result of another type makes cast fail the Single with a
 * ClassCastException.
 */
package net.evvotec.sip.data.repository.contacts.newcontacts

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import net.evvotec.sip.domain.model.contact.newcontact.ActiveDirectoryContact

internal class RequestCurrentUserFunction(
    private val repository: ContactRepository
) : Function<String, Single<ActiveDirectoryContact>> {
    override fun apply(userIdentity: String): Single<ActiveDirectoryContact> =
        repository.adDelegate.requestContact(userIdentity).cast(ActiveDirectoryContact::class.java)
}
