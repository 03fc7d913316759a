/*
 * Answers presence questions about a jid by delegating to repositories and use cases, returning
 * RxJava 3 Single or Observable. Only isChatPresenceAvailable adds logic of its own. It returns
 * false at once for unassigned jids. Otherwise it looks the contact up through the source returned
 * by getAdRepoDelegate(), maps it with IsChatPresenceAvailableMapper, and turns any error into
 * false. The other three methods pass their arguments straight to one collaborator each.
 */
package net.evvotec.sip.domain.interactors.messaging.presence

import androidx.compose.runtime.internal.StabilityInferred
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import net.evvotec.sip.domain.model.contact.newcontact.ActiveDirectoryContact
import net.evvotec.sip.domain.model.contact.newcontact.isValidActiveDirectoryContact
import net.evvotec.sip.domain.repository.contacts.newcontacts.IContactRepository
import net.evvotec.sip.domain.repository.messaging.IMessagingRepository
import net.evvotec.sip.domain.usecase.IsCurrentUserJidUseCase
import net.evvotec.sip.domain.usecase.ObservePresenceUseCase
import net.evvotec.sip.utils.messaging.JidUtils

@StabilityInferred(parameters = 1)
class PresenceInteractor(
    private val contactRepository: IContactRepository,
    private val observePresenceUseCase: ObservePresenceUseCase,
    private val messagingRepository: IMessagingRepository,
    private val isCurrentUserJidUseCase: IsCurrentUserJidUseCase
) : IPresenceInteractor {

    override fun getContactNote2(jid: String): Single<*> {
        return messagingRepository.getContactNote(jid)
    }

    override fun isChatPresenceAvailable(jid: String): Single<*> {
        // An unassigned jid yields false without touching the contact repository.
        if (!JidUtils.isAssignedJid(jid)) {
            return Single.just(false)
        }

        // Because onErrorReturn sits after map, errors from both the lookup and the mapper become
        // false, so this Single never signals an error.
        return contactRepository.getAdRepoDelegate().getContact(jid)
            .map(IsChatPresenceAvailableMapper)
            .onErrorReturn { false }
    }

    override fun isCurrentUserJid(jid: String): Single<*> {
        return isCurrentUserJidUseCase.isCurrentUserJid(jid = jid)
    }

    override fun observePresence(jid: String, forceRefresh: Boolean): Observable<*> {
        return observePresenceUseCase.observePresence(jid, forceRefresh)
    }

    /**
     * Stateless singleton mapper that passes the contact's isValidActiveDirectoryContact flag
     * through unchanged.
     */
    object IsChatPresenceAvailableMapper : Function<ActiveDirectoryContact, Boolean> {
        override fun apply(contact: ActiveDirectoryContact): Boolean {
            return contact.isValidActiveDirectoryContact
        }
    }
}
