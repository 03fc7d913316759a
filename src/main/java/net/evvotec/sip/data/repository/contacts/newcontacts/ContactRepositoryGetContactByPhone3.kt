/*
 * Error fallback that tries the conference-bridge delegate for numbers longer than four
 * characters. For ByNumberOrExtension params it passes along the DTMF code. Shorter or empty
 * numbers re-emit the original error.
 */
package net.evvotec.sip.data.repository.contacts.newcontacts

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function
import net.evvotec.sip.domain.model.contact.newcontact.Contact
import net.evvotec.sip.domain.model.contact.newcontact.filters.PhoneSearchParams
import net.evvotec.sipdata.utils.TextUtil

class ContactRepositoryGetContactByPhone3(
    val repository: ContactRepository,
    val searchParams: PhoneSearchParams
) : Function<Throwable, SingleSource<Contact>> {
    override fun apply(throwable: Throwable): SingleSource<Contact> {
        val number = searchParams.searchNumber
        // For example, "1234" (length 4) takes the error branch, while "12345" goes to the bridge
        // lookup.
        return if (!TextUtil.isEmpty(number) && number.length > 4) {
            val dtmf: String? = if (searchParams is PhoneSearchParams.ByNumberOrExtension) {
                // This clears concatDtmf on the searchParams object itself, so the change stays
                // visible to anything that later reads the same params.
                searchParams.concatDtmf = false
                searchParams.dtmfCode
            } else {
                null
            }

            repository.confBridgeDelegate.getContactByPhone(searchParams, dtmf).cast(Contact::class.java)
        } else {
            Single.error(throwable)
        }
    }
}
