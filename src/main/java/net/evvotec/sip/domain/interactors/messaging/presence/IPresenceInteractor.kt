/*
 * Declares presence queries keyed by a jid string; each returns an RxJava 3 Single or Observable
 * whose element type is left as a wildcard.
 */
package net.evvotec.sip.domain.interactors.messaging.presence

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

interface IPresenceInteractor {
    fun getContactNote2(jid: String): Single<*>
    fun isChatPresenceAvailable(activeDirectoryJid: String): Single<*>
    fun isCurrentUserJid(jid: String): Single<*>
    fun observePresence(jid: String, forceRefresh: Boolean): Observable<*>
}
