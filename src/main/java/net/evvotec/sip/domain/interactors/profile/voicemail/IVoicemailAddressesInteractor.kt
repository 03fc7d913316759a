/*
 * Declares how voicemail notification addresses are managed: reading and saving them, the
 * search-length and count limits, and searching contacts to pick addresses from.
 */
package net.evvotec.sip.domain.interactors.profile.voicemail

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import net.evvotec.sip.domain.model.contact.newcontact.Contact

interface IVoicemailAddressesInteractor {
    fun getAddresses(): Single<Array<String>>
    fun getMinSearchLength(): Int
    fun getMaxAddresses(): Int
    fun updateAddresses(notificationAddresses: Array<String>): Completable
    fun searchContacts(query: String): Flowable<out List<Contact>>
}
