/*
 * Ties presence-duration requests for one jid to XMPP authentication changes. Each true emission
 * from the authentication stream triggers a repository request, and the elements themselves are
 * discarded.
 */
package net.evvotec.sip.domain.usecase.impl

import io.reactivex.rxjava3.core.Completable
import net.evvotec.sip.di.application.user.UserScope
import net.evvotec.sip.domain.repository.messaging.IMessagingRepository
import net.evvotec.sip.domain.usecase.ObserveXmppAuthenticationChangesUseCase
import net.evvotec.sip.domain.usecase.RequestForPresenceDurationUseCase

@UserScope
class RequestForPresenceDurationUseCaseImpl(
    private val messagingRepository: IMessagingRepository,
    private val observeXmppAuthenticationChangesUseCase: ObserveXmppAuthenticationChangesUseCase
) : RequestForPresenceDurationUseCase {

    /**
     * Calls requestPresenceDuration(jid) each time the stream emits true. The Completable ends only when
     * that stream completes or errors.
     */
    override fun requestForPresenceDuration(jid: String): Completable {
        // The repository request is made inside doOnNext, which means it happens as a side effect
        // while the stream is subscribed.
        return observeXmppAuthenticationChangesUseCase.observeXmppAuthenticationChanges(false)
            .filter {
                // Only true values pass this filter, so false values trigger nothing.
                it
            }
            .doOnNext {
                // Repeated true values each repeat the request, because nothing here removes
                // duplicates.
                messagingRepository.requestPresenceDuration(jid)
            }
            .ignoreElements()
    }
}
