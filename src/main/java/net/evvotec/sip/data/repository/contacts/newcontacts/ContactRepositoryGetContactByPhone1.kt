/*
 * Error fallback for a phone lookup that ignores the incoming error and retries against the
 * personal data source. A blank number fails at once with IllegalArgumentException. Otherwise
 * findContactByPhone runs, and its errors pass through two further fallbacks that share one
 * not-found message. The result is cast to Contact.
 */
package net.evvotec.sip.data.repository.contacts.newcontacts

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function
import net.evvotec.sip.domain.model.contact.newcontact.Contact
import net.evvotec.sip.domain.model.contact.newcontact.filters.PhoneSearchParams

class ContactRepositoryGetContactByPhone1(
	val repository: ContactRepository,
	val searchParams: PhoneSearchParams
) : Function<Throwable, SingleSource<Contact>> {
	override fun apply(throwable: Throwable): SingleSource<Contact> {
		val personalDelegate = repository.personalDelegate
		// Empty and whitespace-only numbers both count as blank, so neither reaches the personal
		// data source.
		val single: Single<*> = if (searchParams.searchNumber.isBlank()) {
			Single.error<Contact>(IllegalArgumentException("Can't search by number! The number is empty"))
		} else {
			val message = "Contact with searchParams:$searchParams not found in contactPersonalDataSource"
			val number = searchParams.searchNumber
			val callback = ContactPersonalLookupCallback(personalDelegate, message, 2)
			personalDelegate.personalDataSource.findContactByPhone(number, false, callback)
				.onErrorResumeNext(ContactPersonalRepoDelegateGetContactByPhone1(personalDelegate, searchParams, message))
				.onErrorResumeNext(ContactPersonalRepoDelegateGetContactByPhone2(message))
		}
		return single.cast(Contact::class.java)
	}
}
