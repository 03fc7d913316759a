package net.evvotec.sip.data.datasource.storages.contact

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import net.evvotec.sip.data.datasource.db.newcontacts.ad.ContactADEntity
import net.evvotec.sip.data.datasource.db.newcontacts.ad.ContactIdEntity
import mapping.ValueMapper
import net.evvotec.sip.data.repository.contacts.newcontacts.ContactADListFunction
import net.evvotec.sip.data.repository.contacts.newcontacts.ContactADMappingFunction
import net.evvotec.sip.domain.model.contact.IPhoneParser
import net.evvotec.sip.domain.model.contact.newcontact.Contact

/**
 * Data source for AD contacts
 */
interface IContactADDataSource {

    /**
     * Import AD contacts
     * @param phoneParser - phone number parser
     */
    fun importContacts(phoneParser: IPhoneParser): Completable

    /**
     * Query contacts by ids
     * @param ids - contact ids
     * @param contactMapper - mapper for contact
     * @return list of contacts
     */
    fun queryContacts(
        ids: Collection<String>,
        contactMapper: ContactADMappingFunction
    ): Single<List<Contact?>>

    /**
     * Load the jid stored for a pbx id
     * @param pbxId - pbx id of the contact
     */
    fun getJidByPbxId(pbxId: Int): Single<String>

    /**
     * Save contacts
     * @param contacts - list of contacts
     * @param contactMapper - mapper for contact
     */
    fun saveContacts(
        contacts: List<ContactIdEntity>,
        contactMapper: ValueMapper
    ): Single<List<String>>

    /**
     * Stores the contacts with their phones; a stored contact with the same identity is replaced.
     */
    fun upsertContacts(contacts: List<ContactADEntity>): Completable

    /**
     * Replaces every stored contact with the given ones.
     */
    fun replaceContacts(contacts: List<ContactADEntity>): Completable

    /**
     * Update contacts
     * @param contacts - list of contacts
     * @param contactMapper - mapper for contacts
     */
    fun updateContacts(
        contacts: Collection<String>,
        contactMapper: ContactADListFunction
    ): Single<List<Contact?>>

    /**
     * Merge contacts
     * @param contacts - list of contacts
     * @param contactMapper - mapper for contacts
     */
    fun mergeContacts(
        contacts: LinkedHashSet<String>,
        contactMapper: ContactADListFunction
    ): Single<List<Contact>>

    /**
     * Mark contacts as deleted
     * @param contactIds - list of contact ids
     */
    fun markContactsDeleted(contactIds: List<Long>): Completable

    /**
     * Delete contacts
     * @param contacts - list of contacts
     */
    fun deleteContacts(contacts: List<Long>): Completable

    /**
     * Get contact by number
     * @param phoneNumber - phone number
     * @param contactMapper - mapper for contact
     * @return contact
     */
    fun getContactByNumber(
        jid: String,
        contactMapper: ContactADMappingFunction
    ): Single<Contact>

    /**
     * Observes AD contact updates and maps each batch through contactMapper. Elements are untyped,
     * so callers must cast.
     */
    fun observeContactUpdates(contactMapper: ContactADListFunction): Flowable<List<Contact>>

    /**
     * Looks up the contact for phoneNumber. contactMapper turns the stored row into a Contact.
     */
    fun queryContactsForAccount(
        phoneNumber: String,
        isFull: Boolean,
        contactMapper: ContactADMappingFunction
    ): Single<Contact>

    /**
     * Stores avatarId as the avatar id of the contact with this identity and emits no value.
     */
    fun updateAvatarId(identity: String, avatarId: String): Completable

    /**
     * The result is declared as Contact?, so callers must handle a missing contact for
     * phoneNumber.
     */
    fun observeContactChanges(
        identity: String,
        contactMapper: (ContactADEntity.Response) -> Contact
    ): Single<Contact>

    /**
     * Whether any AD contact is stored.
     */
    fun hasContacts(): Single<Boolean>

    /**
     * The stored row of the contact with this identity, passed through function.
     */
    fun <T : Any> fetchByKey(key: String, function: (ContactADEntity.Response) -> T): Single<T>

    /**
     * The stored rows of the contacts with these identities, passed through function. Unknown
     * identities give no row.
     */
    fun <T : Any> fetchByIdentities(
        identities: Collection<String>,
        function: (List<ContactADEntity.Response>) -> T
    ): Single<T>
}
