package net.evvotec.sip.data.datasource.storages.contact

import io.reactivex.rxjava3.internal.operators.completable.CompletableFromCallable
import io.reactivex.rxjava3.internal.operators.completable.CompletableObserveOn
import io.reactivex.rxjava3.internal.operators.flowable.FlowableObserveOn
import io.reactivex.rxjava3.internal.operators.single.SingleMap
import io.reactivex.rxjava3.internal.operators.single.SingleObserveOn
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
    fun importContacts(phoneParser: IPhoneParser): CompletableFromCallable

    /**
     * Query contacts by ids
     * @param ids - contact ids
     * @param contactMapper - mapper for contact
     * @return list of contacts
     */
    fun queryContacts(
        ids: Collection<String>,
        contactMapper: ContactADMappingFunction
    ): SingleMap<*, List<Contact>>

    /**
     * Load a page of contacts
     * @param page - page number
     */
    fun loadContactsPage(page: Int): SingleObserveOn<*>

    /**
     * Save contacts
     * @param contacts - list of contacts
     * @param contactMapper - mapper for contact
     */
    fun saveContacts(
        contacts: ArrayList<*>,
        contactMapper: ValueMapper
    ): SingleObserveOn<*>

    /**
     * Update contacts
     * @param contacts - list of contacts
     * @param contactMapper - mapper for contacts
     */
    fun updateContacts(
        contacts: Collection<*>,
        contactMapper: ContactADListFunction
    ): SingleMap<*, List<Contact>>

    /**
     * Merge contacts
     * @param contacts - list of contacts
     * @param contactMapper - mapper for contacts
     */
    fun mergeContacts(
        contacts: LinkedHashSet<String>,
        contactMapper: ContactADListFunction
    ): SingleMap<*, List<Contact>>

    /**
     * Mark contacts as deleted
     * @param contactIds - list of contact ids
     */
    fun markContactsDeleted(contactIds: List<String>): CompletableObserveOn

    /**
     * Delete contacts
     * @param contacts - list of contacts
     */
    fun deleteContacts(contacts: List<String>): CompletableObserveOn

    /**
     * Get contact by number
     * @param phoneNumber - phone number
     * @param contactMapper - mapper for contact
     * @return contact
     */
    fun getContactByNumber(
        phoneNumber: String,
        contactMapper: ContactADMappingFunction
    ): SingleObserveOn<Contact>

    /**
     * Observes AD contact updates and maps each batch through contactMapper. Elements are untyped,
     * so callers must cast.
     */
    fun observeContactUpdates(contactMapper: ContactADListFunction): FlowableObserveOn<*>

    /**
     * Looks up the contact for phoneNumber. contactMapper turns the stored row into a Contact.
     */
    fun queryContactsForAccount(
        phoneNumber: String,
        isFull: Boolean,
        contactMapper: ContactADMappingFunction
    ): SingleObserveOn<Contact>

    /**
     * Associates phoneNumber with contactAccount and emits no value.
     */
    fun linkContactNumber(phoneNumber: String, contactAccount: String): CompletableObserveOn

    /**
     * The result is declared as Contact?, so callers must handle a missing contact for
     * phoneNumber.
     */
    fun observeContactChanges(
        phoneNumber: String,
        contactMapper: (Any?) -> Any?
    ): SingleObserveOn<Contact?>

    /**
     * Element type is untyped (*), so callers cast the loaded AD contacts themselves.
     */
    fun observeAllContacts(): SingleObserveOn<*>
}
