/*
 * Turns a string into a request for the matching Active Directory contact through the AD delegate.
 * The emitted value is cast to ActiveDirectoryContact, for use where a function returning a
 * SingleSource is expected.
 */
package net.evvotec.sip.data.repository.contacts.newcontacts

import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function
import net.evvotec.sip.domain.model.contact.newcontact.ActiveDirectoryContact

class ContactRepositoryGetUserDIDPhoneNumber1(val adDelegate: ContactADRepoDelegate) : Function<String, SingleSource<ActiveDirectoryContact>> {
	override fun apply(it: String): SingleSource<ActiveDirectoryContact> {
		return adDelegate.requestContact(it).cast(ActiveDirectoryContact::class.java)
	}
}
