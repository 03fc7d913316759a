/*
 * Declares a request to subscribe to or probe a JID's presence.
 */
package net.evvotec.sip.domain.usecase

import io.reactivex.rxjava3.core.Completable

interface RequestForPresenceUseCase {
    fun requestPresence(jid: String, subscribe: Boolean): Completable
}
