/*
 * Hands each Contact it receives to the interactor it was built with; the class holds no state of
 * its own and never touches the presenter.
 */
package net.evvotec.sip.ui.mvp.presenters.contactcard

import io.reactivex.rxjava3.functions.Consumer

import net.evvotec.sip.domain.interactors.contactcard.IContactCardInteractor
import net.evvotec.sip.domain.model.contact.newcontact.Contact

/**
 * Passes every emitted contact to notifyContactChanged.
 */
class FavoriteActionInteractorConsumer(
    private val interactor: IContactCardInteractor
) : Consumer<Contact> {
    override fun accept(p0: Contact) {
        interactor.notifyContactChanged(p0)
    }
}
