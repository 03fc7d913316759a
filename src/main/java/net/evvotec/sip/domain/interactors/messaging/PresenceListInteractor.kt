/*
 * Hands presence streams to callers: observePresence tells the presence use case whether the
 * requested jid is the signed-in user's own, and observePresenceList passes on XMPP authentication
 * changes from the other use case rather than any presence data.
 */
package net.evvotec.sip.domain.interactors.messaging

import androidx.compose.runtime.internal.StabilityInferred
import io.reactivex.rxjava3.core.Observable
import net.evvotec.sip.di.application.user.UserScope
import net.evvotec.sip.domain.model.messaging.Presence
import net.evvotec.sip.domain.repository.contacts.newcontacts.IContactRepository
import net.evvotec.sip.domain.usecase.ObservePresenceUseCase
import net.evvotec.sip.domain.usecase.ObserveXmppAuthenticationChangesUseCase

@UserScope
@StabilityInferred(parameters = 0)
class PresenceListInteractor(
    val contactRepository: IContactRepository,
    val observeXmppAuthenticationChangesUseCase: ObserveXmppAuthenticationChangesUseCase,
    val observePresenceUseCase: ObservePresenceUseCase
) : IPresenceListInteractor {

    override fun observePresence(jid: String): Observable<Presence> {
        // A plain string comparison with the current user's jid; any jid that differs in form
        // counts as another contact.
        val isSelf = contactRepository.getCurrentUserDelegate().getUserJid() == jid
        return observePresenceUseCase.observePresence(jid, isSelf)
    }

    override fun observePresenceList(): Observable<Boolean> {
        return observeXmppAuthenticationChangesUseCase.observeXmppAuthenticationChanges(false)
    }
}
