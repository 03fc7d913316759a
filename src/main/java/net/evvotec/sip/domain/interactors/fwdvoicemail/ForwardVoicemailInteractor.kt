/*
 * Supports voicemail forwarding by delegating to repositories: forwarding goes straight to the
 * voicemail repository, while the current user and recipient lookups, by phone number or by text
 * query, go to the contact repository. Text search returns a live stream of contact lists and only
 * starts once the query reaches a two-character minimum.
 */
package net.evvotec.sip.domain.interactors.fwdvoicemail

import androidx.compose.runtime.internal.StabilityInferred
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import net.evvotec.sip.domain.model.contact.IPhoneParser
import net.evvotec.sip.domain.model.contact.newcontact.Contact
import net.evvotec.sip.domain.model.contact.newcontact.filters.CompositeContactsFilter
import net.evvotec.sip.domain.model.contact.newcontact.filters.ContactMatchSearchPatternFilter
import net.evvotec.sip.domain.model.contact.newcontact.filters.ContactsFilterFactory
import net.evvotec.sip.domain.model.contact.newcontact.filters.ContactsWithEmailFilter
import net.evvotec.sip.domain.model.contact.newcontact.filters.FieldsSearchStringMatcher
import net.evvotec.sip.domain.model.contact.newcontact.filters.IContactsFilter
import net.evvotec.sip.domain.model.contact.newcontact.ActiveDirectoryContact
import net.evvotec.sip.domain.model.contact.newcontact.filters.PhoneSearchParams
import net.evvotec.sip.domain.repository.contacts.newcontacts.IContactRepository
import net.evvotec.sip.domain.repository.developer.settings.IAppConfigRepository
import net.evvotec.sip.domain.repository.voicemail.IVoicemailsRepository

@StabilityInferred(parameters = 0)
internal class ForwardVoicemailInteractor(private val voicemailsRepository: IVoicemailsRepository, private val contactRepository: IContactRepository, private val filterFactory: ContactsFilterFactory, private val appConfigRepository: IAppConfigRepository, private val phoneParser: IPhoneParser) : IForwardVoicemailInteractor {
    override fun getCurrentUser(): Single<ActiveDirectoryContact> = contactRepository.getCurrentUser()

    /**
     * Fixed minimum of 2 characters; searchContacts repeats the same literal in its guard, so the
     * two values must be changed together.
     */
    override fun getMinSearchLength(): Int = 2

    override fun forwardVoicemails(voicemailIds: IntArray?, addresses: Array<String>): Completable =
        voicemailsRepository.forwardVoicemails(voicemailIds, addresses)

    /**
     * Wraps the raw number, together with the phone parser, in ByNumberOrExtension search params
     * that the contact repository resolves into a single contact.
     */
    override fun findContactByPhone(phoneNumber: String): Single<Contact> {
        val searchParams = PhoneSearchParams.ByNumberOrExtension(phoneNumber, phoneParser)
        return contactRepository.searchByPhone(searchParams)
    }

    override fun getMaxResults(): Int = 10

    /**
     * Computed on every read from the current user delegate's JID, so nothing is cached here.
     */
    override val defaultRecipient: String
        get() = contactRepository.getCurrentUserDelegate().getUserJid()

    override fun searchContacts(query: String): Flowable<out List<Contact>> {
        // A query of 0 or 1 characters, such as "a", gives a Flowable that completes at once
        // without emitting any list.
        if (query.length < 2) return Flowable.empty()
        val hasEmailFilter = ContactsWithEmailFilter()
        val filters = listOf<IContactsFilter>(hasEmailFilter, ContactMatchSearchPatternFilter(FieldsSearchStringMatcher(query)))

        // The email filter and the search-pattern match go into one composite, and the repository
        // streams updated contact lists for it.
        val filter = CompositeContactsFilter(filters)
        return contactRepository.observeContacts(filter)
    }
}
