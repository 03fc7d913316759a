/*
 * Contract for presence data: the user's current presence, presences keyed by jid, and the
 * last-seen time, read and written through RxJava 1 Single and Completable.
 */
package net.evvotec.sip.data.datasource.storages

import net.evvotec.sip.domain.model.messaging.Presence
import rx.Completable
import rx.Single

interface IPresenceStorage {
    fun getLastSeenTime(): Single<Long?>
    fun setLastSeenTime(lastSeenTime: Long): Completable
    fun getCurrentPresence(): Presence
    fun getAllPresences(): Iterable<Presence>
    fun putPresence(jid: String, presence: Presence)
    fun setCurrentPresence(presence: Presence)
    fun getPresence(jid: String): Presence?

    fun getKnownJids(): Iterable<String>
}
