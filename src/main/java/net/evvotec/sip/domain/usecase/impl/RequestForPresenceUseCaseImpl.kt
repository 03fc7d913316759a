/*
 * Turns a presence request into a Completable that acts each time XMPP authentication is reported
 * as true. With subscribe set, it subscribes to the JID. Otherwise it sends a presence probe only
 * while the stored presence for that JID is OFFLINE.
 */
package net.evvotec.sip.domain.usecase.impl

import androidx.compose.runtime.internal.StabilityInferred
import io.reactivex.rxjava3.core.Completable
import net.evvotec.sip.di.application.user.UserScope
import net.evvotec.sip.domain.model.messaging.Presence
import net.evvotec.sip.domain.repository.messaging.IMessagingRepository
import net.evvotec.sip.domain.repository.messaging.IPresenceRepository
import net.evvotec.sip.domain.usecase.ObserveXmppAuthenticationChangesUseCase
import net.evvotec.sip.domain.usecase.RequestForPresenceUseCase

@UserScope
@StabilityInferred(parameters = 0)
class RequestForPresenceUseCaseImpl(
    private val messagingRepository: IMessagingRepository,
    private val presenceRepository: IPresenceRepository,
    private val observeXmppAuthenticationChangesUseCase: ObserveXmppAuthenticationChangesUseCase
) : RequestForPresenceUseCase {

    override fun requestPresence(
        jid: String,
        subscribe: Boolean
    ): Completable {
        // ignoreElements drops the values, so the Completable finishes only when the
        // authentication stream does, repeating the action on each authenticated emission.
        return (
            observeXmppAuthenticationChangesUseCase.observeXmppAuthenticationChanges(false)
                .filter { isAuthenticated -> isAuthenticated }
                .doOnNext {
                    if (subscribe) {
                        messagingRepository.subscribe(jid)
                    } else if (presenceRepository.getPresenceByJid(jid).status == Presence.Status.OFFLINE) {
                        messagingRepository.sendPresenceProbe(jid)
                    }
                }
        ).ignoreElements()
    }
}
