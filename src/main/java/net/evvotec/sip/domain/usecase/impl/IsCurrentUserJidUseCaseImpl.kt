/*
 * Checks whether a JID is the current user's by mapping the repository's current-user JID to a
 * plain string equality.
 */
package net.evvotec.sip.domain.usecase.impl

import io.reactivex.rxjava3.core.Single
import net.evvotec.sip.di.application.user.UserScope
import net.evvotec.sip.domain.repository.contacts.newcontacts.IContactRepository
import net.evvotec.sip.domain.usecase.IsCurrentUserJidUseCase

@UserScope
class IsCurrentUserJidUseCaseImpl(
    private val contactRepository: IContactRepository
) : IsCurrentUserJidUseCase {

    override fun isCurrentUserJid(jid: String): Single<Boolean> {
        // The comparison is exact and case-sensitive. Repository errors pass through the Single
        // unchanged.
        return contactRepository.getOrRequestCurrentUserJid().map { currentUserJid ->
            jid == currentUserJid
        }
    }
}
