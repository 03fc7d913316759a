/*
 * Reads and saves voicemail notification addresses through the voicemail settings repository, and
 * searches contacts to pick addresses from. A search combines an email filter with a pattern
 * filter built from the query. Queries shorter than two characters produce no results, and both
 * limits are fixed values returned here.
 */
package net.evvotec.sip.domain.interactors.profile.voicemail

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import net.evvotec.sip.domain.model.contact.newcontact.Contact
import net.evvotec.sip.domain.model.contact.newcontact.filters.CompositeContactsFilter
import net.evvotec.sip.domain.model.contact.newcontact.filters.ContactMatchSearchPatternFilter
import net.evvotec.sip.domain.model.contact.newcontact.filters.ContactsFilterFactory
import net.evvotec.sip.domain.model.contact.newcontact.filters.ContactsWithEmailFilter
import net.evvotec.sip.domain.model.contact.newcontact.filters.FieldsSearchStringMatcher
import net.evvotec.sip.domain.model.contact.newcontact.filters.IContactsFilter
import net.evvotec.sip.domain.repository.contacts.newcontacts.IContactRepository
import net.evvotec.sip.domain.repository.developer.settings.IAppConfigRepository
import net.evvotec.sip.domain.repository.settings.IVoicemailSettingsRepository

class VoicemailAddressesInteractor(
    private val voicemailSettingsRepository: IVoicemailSettingsRepository,
    private val contactRepository: IContactRepository,
    private val filterFactory: ContactsFilterFactory,
    private val appConfigRepository: IAppConfigRepository
) : IVoicemailAddressesInteractor {
    override fun getAddresses(): Single<Array<String>> = voicemailSettingsRepository.getNotificationAddresses()

    /**
     * This is fixed at 2, the same value as the length check in searchContacts. Changing one
     * without the other makes them disagree.
     */
    override fun getMinSearchLength() = 2

    /**
     * This limit is only reported to callers; updateAddresses saves whatever array it is given
     * without checking its size.
     */
    override fun getMaxAddresses() = 10

    override fun updateAddresses(notificationAddresses: Array<String>): Completable =
        voicemailSettingsRepository.saveSettings(notificationAddresses)

    override fun searchContacts(query: String): Flowable<out List<Contact>> {
        // The check uses the literal 2 rather than getMinSearchLength(). For example, "a" returns
        // an empty Flowable that completes at once, while "ab" starts observing contacts.
        return if (query.length >= 2) {
            // The composite holds two filters: an email filter and a pattern filter whose matcher
            // is built from the raw query.
            val filter = CompositeContactsFilter(
                listOf<IContactsFilter>(
                    ContactsWithEmailFilter(),
                    ContactMatchSearchPatternFilter(FieldsSearchStringMatcher(query))
                )
            )
            contactRepository.observeContacts(filter)
        } else {
            Flowable.empty()
        }
    }
}
