/*
 * Loads, validates, saves and observes conference bridge contacts through the contact repository.
 * saveConferenceBridge builds a chain of three stages: a number format check, then a
 * ConferenceBridgeSaveTransformer given the request flag and identifying fields, then a deferred
 * ConferenceBridgeStoreSupplier given every field. Each stage runs only after the previous one
 * completes. The helper classes receive this interactor and reach the repository through its
 * public contactRepository property.
 */
package net.evvotec.sip.domain.interactors.contactedit

import android.net.Uri
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.internal.operators.completable.CompletableDefer
import io.reactivex.rxjava3.internal.operators.completable.CompletableFromAction
import java.util.regex.Pattern
import net.evvotec.sip.domain.model.contact.IPhoneParser
import net.evvotec.sip.domain.model.contact.newcontact.Contact
import net.evvotec.sip.domain.model.contact.newcontact.ConferenceBridgeContact
import net.evvotec.sip.domain.repository.contacts.newcontacts.IContactRepository

class ConferenceBridgeEditInteractor(
    val contactRepository: IContactRepository,
    val phoneParser: IPhoneParser
) : IConferenceBridgeEditInteractor {

    override fun getConferenceBridge(
        conferenceBridgeUri: Uri
    ): Single<ConferenceBridgeContact> {
        // The cast throws ClassCastException if the URI resolves to another contact type, and the
        // Single ends with that error.
        return contactRepository.loadContactByUri(conferenceBridgeUri)
            .map { it as ConferenceBridgeContact }
    }

    /**
     * CompletableDefer makes the supplier build its Completable only at subscription time, after
     * the check and the transformer have completed, not when this method is called.
     */
    override fun saveConferenceBridge(
        uri: Uri?,
        name: String,
        number: String,
        conferenceCode: String,
        hostId: String?,
        shouldMakeRequest: Boolean
    ): Completable {
        // Rejects numbers that are not digits with an optional leading plus
        return CompletableFromAction {
            // An empty number or a lone "+" also passes, because the digit run may be empty; a
            // failed check throws IllegalStateException, which ends the Completable with that
            // error.
            check(number == null || PHONE_NUMBER_PATTERN.matcher(number).matches())
        }
            .compose(
                ConferenceBridgeSaveTransformer(
                    shouldMakeRequest,
                    this,
                    number,
                    conferenceCode,
                    uri
                )
            )
            .andThen(
                CompletableDefer(
                    ConferenceBridgeStoreSupplier(
                        this,
                        uri,
                        name,
                        number,
                        conferenceCode,
                        hostId
                    )
                )
            )
    }

    override fun observeConferenceBridges(): Flowable<List<ConferenceBridgeContact>> =
        contactRepository.getConfBridgeRepoDelegate().observeAll()

    companion object {
        // Must match the whole string: an optional plus, then any number of digits. For example,
        // "+15551234" passes and "555-1234" fails.
        private val PHONE_NUMBER_PATTERN = Pattern.compile("[\\+]?[0-9]*")
    }
}
