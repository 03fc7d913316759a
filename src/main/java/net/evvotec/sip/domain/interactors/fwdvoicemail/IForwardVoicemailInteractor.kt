package net.evvotec.sip.domain.interactors.fwdvoicemail

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import net.evvotec.sip.domain.model.contact.newcontact.ActiveDirectoryContact
import net.evvotec.sip.domain.model.contact.newcontact.Contact

internal interface IForwardVoicemailInteractor {
    fun getCurrentUser(): Single<ActiveDirectoryContact>
    /**
     * Queries shorter than this produce no search results from searchContacts.
     */
    fun getMinSearchLength(): Int

    /**
     * Forwards voicemails to the specified addresses
     *
     * @param voicemailIds The integer IDs of the selected voicemails
     * @param addresses Addresses we want to forward these voicemails to
     */
    fun forwardVoicemails(voicemailIds: IntArray?, addresses: Array<String>): Completable
    fun findContactByPhone(phoneNumber: String): Single<Contact>
    fun getMaxResults(): Int

    /**
     * Address added to every forward: the current user's own, so the sender keeps a copy.
     */
    val defaultRecipient: String
    fun searchContacts(query: String): Flowable<out List<Contact>>
}
