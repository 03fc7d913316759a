/*
 * Maps a conference bridge to a Completable that adds or updates it through the interactor's
 * conference-bridge repository delegate. The value the delegate's Single emits is discarded, and
 * only its success or error is passed on.
 */
package net.evvotec.sip.domain.interactors.contactedit

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.internal.operators.completable.CompletableFromSingle
import net.evvotec.sip.domain.model.contact.newcontact.ConferenceBridgeContact

internal class ConferenceBridgeStoreMapper(private val interactor: ConferenceBridgeEditInteractor) :
    Function<ConferenceBridgeContact, Completable> {

    override fun apply(t: ConferenceBridgeContact): Completable {
        val single = interactor.contactRepository.getConfBridgeRepoDelegate().addNewOrUpdateContact(t)
        return CompletableFromSingle(single)
    }
}
