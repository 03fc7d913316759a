/*
 * Streams Presence for a JID, and the flag chooses whether the presence duration is also fetched.
 */
package net.evvotec.sip.domain.usecase

import io.reactivex.rxjava3.core.Observable
import net.evvotec.sip.domain.model.messaging.Presence

interface ObservePresenceUseCase {

    fun observePresence(jid: String, fetchPresenceDuration: Boolean): Observable<Presence>
}
