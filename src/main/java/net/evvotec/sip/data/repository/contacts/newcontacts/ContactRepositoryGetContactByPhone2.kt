/*
 * Error fallback that retries a phone lookup against the Android phone book through the mobile
 * delegate. A blank number fails with IllegalArgumentException. Otherwise contacts are loaded and
 * narrowed to the match, and any error except SecurityException becomes ContactNotFoundException
 * with a phone-book message. Only the first emitted contact is taken, and errors then reach a
 * consumer that may refresh the contacts.
 */
package net.evvotec.sip.data.repository.contacts.newcontacts

import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function
import net.evvotec.sip.domain.model.contact.ContactNotFoundException
import net.evvotec.sip.domain.model.contact.newcontact.Contact
import net.evvotec.sip.domain.model.contact.newcontact.filters.PhoneSearchParams

class ContactRepositoryGetContactByPhone2(
	val repository: ContactRepository,
	val searchParams: PhoneSearchParams
) : Function<Throwable, SingleSource<Contact>> {
	override fun apply(throwable: Throwable): SingleSource<Contact> {
		val mobileDelegate = repository.mobileDelegate
		val message = "Contact with searchParams:$searchParams not found in androidPhoneBookStorage"
		val flowable: Flowable<Contact> = if (searchParams.searchNumber.isBlank()) {
			Flowable.error(IllegalArgumentException("Can't search by number! The number is empty"))
		} else {
			mobileDelegate.loadContacts(false, false, kotlin.text.b(3, mobileDelegate, searchParams))
				.t(ContactMobileRepoDelegateObserveContacts1(mobileDelegate.androidPhoneBookStorage))
				.f(ContactMobileRepoDelegateObserveContactByPhone2(message))
				.onErrorResumeNext { e: Throwable ->
					if (e is SecurityException) Flowable.error<Contact>(e)
					else Flowable.error<Contact>(ContactNotFoundException(message))
				}
		}
		// If the stream completes without emitting, firstOrError fails the Single with
		// NoSuchElementException.
		return flowable.firstOrError()
			.doOnError(ContactRepositoryGetContactByPhone21(repository))
	}
}
