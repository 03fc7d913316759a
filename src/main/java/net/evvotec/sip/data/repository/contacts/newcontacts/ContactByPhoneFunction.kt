/*
 * Turns the contacts that match a searched number into a one-item Flowable of the first match.
 * When nothing matched, it returns an error Flowable carrying ContactNotFoundException with that
 * number, so a flatMap can fail the stream without throwing.
 */
package net.evvotec.sip.data.repository.contacts.newcontacts

import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.functions.Function
import net.evvotec.sip.domain.model.contact.ContactNotFoundException
import net.evvotec.sip.domain.model.contact.newcontact.MobileContact

internal class ContactByPhoneFunction(private val phoneNumber: String) : Function<List<MobileContact>, Flowable<MobileContact>> {
    override fun apply(mobileContacts: List<MobileContact>): Flowable<MobileContact> = if (mobileContacts.isEmpty()) {
        Flowable.error(ContactNotFoundException(phoneNumber))
    } else {
        Flowable.just(mobileContacts.first())
    }
}
