/*
 * Builds a ConferenceBridgeContact from the edited fields and gives it to
 * ConferenceBridgeStoreMapper, returning the store as a Completable. With no contact URI, a random
 * id is appended to the conference bridge base URI. Otherwise the given URI and its extracted id
 * are reused.
 */
package net.evvotec.sip.domain.interactors.contactedit

import android.net.Uri
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Supplier
import net.evvotec.sip.domain.model.contact.newcontact.ConferenceBridgeContact
import net.evvotec.sip.domain.model.contact.newcontact.ContactUri
import net.evvotec.sip.utils.extensions.formatPhoneNumberOrEmpty
import java.util.UUID

class ConferenceBridgeStoreSupplier(
    private val interactor: ConferenceBridgeEditInteractor,
    private val contactUri: Uri?,
    private val name: String,
    private val phoneNumber: String,
    private val extension: String,
    private val ppn: String?
) : Supplier<Completable> {
    override fun get(): Completable {
        val uri: Uri
        // A null contactUri marks a new contact, and uri is assigned in both branches so it is set
        // before use.
        val id = if (contactUri == null) {
            val contactId = UUID.randomUUID().toString()
            val conferenceBridgeContactUri = ContactUri.conferenceBridgeUri.buildUpon().appendPath(contactId).build()
            uri = conferenceBridgeContactUri
            contactId
        } else {
            uri = contactUri
            ContactUri.getContactId(contactUri)
        }
        // The raw number, a formatted display number (or empty) and the interactor's normalized
        // form are all stored together.
        val displayNumber = phoneNumber.formatPhoneNumberOrEmpty()
        val normalizedNumber = interactor.phoneParser.normalize(phoneNumber)
        // The two empty strings and false fill constructor slots by position, so their order must
        // match ConferenceBridgeContact's parameter list.
        return Single.just(
            ConferenceBridgeContact(
                name, "", "", uri, false, id, phoneNumber, displayNumber, normalizedNumber, extension, ppn
            )
        ).flatMapCompletable(ConferenceBridgeStoreMapper(interactor))
    }
}
