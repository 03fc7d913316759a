/*
 * Maps a conference bridge to the Completable that removes it by id through the interactor's
 * conference-bridge repository delegate; success or error comes from that delegate.
 */
package net.evvotec.sip.domain.interactors.contactedit

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.functions.Function
import net.evvotec.sip.domain.model.contact.newcontact.ConferenceBridgeContact

internal class ConferenceBridgeRemoveFunction(private val interactor: ConferenceBridgeEditInteractor) :
    Function<ConferenceBridgeContact, Completable> {

    override fun apply(t: ConferenceBridgeContact): Completable {
        return interactor.contactRepository.getConfBridgeRepoDelegate().removeContact(t.id)
    }
}
