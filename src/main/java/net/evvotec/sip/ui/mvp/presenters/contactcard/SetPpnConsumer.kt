package net.evvotec.sip.ui.mvp.presenters.contactcard

import io.reactivex.rxjava3.functions.Consumer
import net.evvotec.sip.domain.interactors.contactcard.IContactCardInteractor
import net.evvotec.sip.domain.model.contact.newcontact.Contact

class SetPpnConsumer(
    private val interactor: IContactCardInteractor
) : Consumer<Contact> {
    /**
     * Each emitted contact is passed to notifyContactChanged; no number is set here.
     */
    override fun accept(t: Contact) {
        interactor.notifyContactChanged(t)
    }
}
