/*
 * Supplies the contacts that a rule can point to. The current user's id is fetched first, then
 * turned into a live contact stream limited to contacts that have an extension and are not that
 * user. Only ActiveDirectoryContact items are kept.
 */
package net.evvotec.sip.domain.interactors.profile.fmfm

import io.reactivex.rxjava3.core.Flowable
import net.evvotec.sip.di.application.user.UserScope
import net.evvotec.sip.domain.model.contact.newcontact.ActiveDirectoryContact
import net.evvotec.sip.domain.model.contact.newcontact.filters.CompositeContactsFilter
import net.evvotec.sip.domain.model.contact.newcontact.filters.ContactHasExtensionFilter
import net.evvotec.sip.domain.model.contact.newcontact.filters.ContactsFilterFactory
import net.evvotec.sip.domain.model.contact.newcontact.filters.IContactsFilter
import net.evvotec.sip.domain.model.contact.newcontact.filters.NoCurrentUserFilter
import net.evvotec.sip.domain.repository.contacts.newcontacts.IContactRepository

@UserScope
class FmFmRuleContactsProvider(
    val contactRepository: IContactRepository,
    private val filterFactory: ContactsFilterFactory
) {

    fun getFmFmRulesSuitableContacts(): Flowable<List<ActiveDirectoryContact>> {
        // The user id is taken once per subscription. Every later list from observeContacts passes
        // through the map, so items that are not ActiveDirectoryContact are dropped from each
        // update.
        return contactRepository.getCurrentUserDelegate().getUserId().flatMapPublisher { username ->
            val filterList = listOf<IContactsFilter>(
                ContactHasExtensionFilter(), NoCurrentUserFilter(username)
            )
            contactRepository.observeContacts(CompositeContactsFilter(filterList))
        }.map { contacts -> contacts.filterIsInstance<ActiveDirectoryContact>() }
    }

}
