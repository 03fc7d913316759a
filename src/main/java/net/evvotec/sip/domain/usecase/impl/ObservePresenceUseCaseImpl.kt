/*
 * Streams presence for one JID. For assigned JIDs that are not persistent, it also marks that JID
 * as the current chat for as long as the subscription lives.
 */
package net.evvotec.sip.domain.usecase.impl

import io.reactivex.rxjava3.core.Observable
import net.evvotec.sip.di.application.user.UserScope
import net.evvotec.sip.domain.model.messaging.Presence
import net.evvotec.sip.domain.repository.messaging.IMessagingRepository
import net.evvotec.sip.domain.repository.messaging.IPresenceRepository
import net.evvotec.sip.domain.usecase.ObservePresenceUseCase
import net.evvotec.sip.utils.extensions.RxExtensions
import net.evvotec.sip.utils.messaging.JidUtils

@UserScope
class ObservePresenceUseCaseImpl(
    private val messagingRepository: IMessagingRepository,
    private val presenceRepository: IPresenceRepository,
) : ObservePresenceUseCase {

    /**
     * The bridged presence value is asserted non-null with !! before the side effects below are
     * attached.
     */
    override fun observePresence(jid: String, persistent: Boolean): Observable<Presence> = RxExtensions.toRxJava3Observable(presenceRepository.observePresence(jid)).map { it!! }
        .doOnSubscribe {
            if (JidUtils.isAssignedJid(jid) && !persistent) {
                messagingRepository.setCurrentChat(jid)
            }
        }
        .doOnDispose {
            // Clearing on dispose pairs with the set on subscribe. It passes null rather than
            // restoring any chat that was current before.
            if (JidUtils.isAssignedJid(jid) && !persistent) {
                messagingRepository.setCurrentChat(null)
            }
        }
}
