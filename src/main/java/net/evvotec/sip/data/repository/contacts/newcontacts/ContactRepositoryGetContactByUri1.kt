/*
 * Error side effect for a lookup by URI. Unless the error is a SecurityException, the mobile
 * delegate refreshes its contacts, and the error passes on unchanged.
 */
package net.evvotec.sip.data.repository.contacts.newcontacts

import io.reactivex.rxjava3.functions.Consumer

class ContactRepositoryGetContactByUri1(val repository: ContactRepository) : Consumer<Throwable> {
	override fun accept(throwable: Throwable) {
		if (throwable !is SecurityException) {
			repository.mobileDelegate.refreshContacts()
		}
	}
}
