/*
 * Provides presence streams: one Presence stream per jid, plus one Boolean stream for the presence
 * list.
 */
package net.evvotec.sip.domain.interactors.messaging

import io.reactivex.rxjava3.core.Observable

import net.evvotec.sip.domain.model.messaging.Presence

interface IPresenceListInteractor {
    fun observePresence(jid: String): Observable<Presence>
    fun observePresenceList(): Observable<Boolean>
}
