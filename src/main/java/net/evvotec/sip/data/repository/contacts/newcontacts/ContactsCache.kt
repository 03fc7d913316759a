/*
 * Collects jids and identities, then on clear() loads their contacts from the repository into an
 * in-memory map that the lookup methods read. addJid and addIdentities only record keys. clear()
 * sorts the recorded jids into groups and chains three fetches: personal contacts, then sms
 * contacts, then contacts by identity. Each stage writes through its consumer class in that order,
 * so a later stage replaces an earlier stage's entry for the same jid.
 */
package net.evvotec.sip.data.repository.contacts.newcontacts

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import net.evvotec.sip.domain.model.contact.newcontact.ActiveDirectoryContact
import net.evvotec.sip.domain.model.contact.newcontact.Contact
import net.evvotec.sip.domain.repository.contacts.newcontacts.IContactRepository
import net.evvotec.sip.domain.repository.contacts.newcontacts.IContactsCache
import net.evvotec.sip.domain.usecase.IsConferenceJidUseCase
import net.evvotec.sip.domain.usecase.IsSmsJidUseCase
import net.evvotec.sip.utils.messaging.JidUtils
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.ILogger
import net.evvotec.sipdata.utils.log.lazyLogger

class ContactsCache(
    private val contactRepository: IContactRepository,
    private val isSmsJidUseCase: IsSmsJidUseCase,
    private val isConferenceJidUseCase: IsConferenceJidUseCase
) : IContactsCache {

    internal val logger: Lazy<ILogger> = lazyLogger(AppSoftwareLevel.DataSource.Cache, AppFeature.User.Contacts)
    private val jids: LinkedHashSet<String> = LinkedHashSet()
    internal val identities: LinkedHashSet<String> = LinkedHashSet()
    /**
     * Filled by the fetch consumers while the clear() chain runs, so a lookup before that finds
     * nothing.
     */
    internal val contactsByJid: LinkedHashMap<String, Contact> = LinkedHashMap()

    override fun getContact(jid: String?): Contact? {
        return if (jid != null) contactsByJid[jid] else null
    }

    // Callers run clear() before reading the cache: it fills the cache with the added jids.
    override fun clear(): Completable {
        // The jids are split when clear() is called, not when the Completable is subscribed, so a
        // jid added in between is not fetched.
        val conferenceJid = arrayListOf<String>()
        val smsJid = arrayListOf<String>()
        val personalJid = arrayListOf<String>()
        jids.forEach {
            when {
                // Sms is tested first, so a jid that both checks accept goes to the sms group.
                isSmsJidUseCase.isSmsJid(it) -> smsJid.add(it)
                isConferenceJidUseCase.isConferenceJid(it) -> conferenceJid.add(it)
                else -> personalJid.add(it)
            }
        }
        // Stages run one after another through andThen; an error ends the chain and skips the
        // later stages, while entries already written stay in the map.
        return contactRepository.fetchContacts(personalJid)
            .doOnSuccess(ContactsCachePersonJidsConsumer(this, personalJid))
            .ignoreElement()
            .andThen(
                contactRepository.findContactsBySmsJids(smsJid)
                    .doOnSuccess(ContactsCacheSmsConsumer(this, smsJid))
                    .ignoreElement()
            )
            .andThen(
                contactRepository.getAdRepoDelegate().let { delegate ->
                    // No lookup is made when there are no identities.
                    if (identities.isEmpty()) {
                        Single.just(emptyList<ActiveDirectoryContact>())
                    } else {
                        delegate.getContactsByIdentities(identities)
                    }
                }
                    .doOnSuccess(ContactsCacheIdentitiesConsumer(this, identities))
                    .ignoreElement()
            )
            .doOnSubscribe(
                ContactsCacheFetchConsumer(this, personalJid, smsJid)
            )
    }

    override fun getContacts(jids: Collection<String>): List<Contact> {
        // Keeps input order and drops jids with no entry: for [a, b, c] with only a and c cached,
        // the result is [a, c].
        return jids.mapNotNull(contactsByJid::get)
    }

    override fun findContact(jid: String?): Contact? {
        return contactsByJid[jid]
    }

    fun addIdentities(identities: List<String>) {
        this.identities.addAll(identities)
    }

    fun addJid(jid: String?) {
        jid?.let {
            // A null jid, or one that JidUtils.isAssignedJid rejects, is dropped silently; a
            // repeat is kept once.
            if (JidUtils.isAssignedJid(it)) {
                jids.add(it)
            }
        }
    }

    fun addJids(jids: Collection<String>) {
        jids.forEach(this::addJid)
    }
}
