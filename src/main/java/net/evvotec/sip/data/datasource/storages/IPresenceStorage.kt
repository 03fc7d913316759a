package net.evvotec.sip.data.datasource.storages

import net.evvotec.sip.domain.model.messaging.Presence
import rx.Completable
import rx.Single

interface IPresenceStorage {
    /**
     * Uses RxJava 1 types, which do not interchange with the RxJava 3 types used by the other
     * storages.
     */
    fun getLastSeenTime(): Single<Long?>
    fun deletePresence(presenceId: Long): Completable
    fun getCurrentPresence(): Presence
    fun getAllPresences(): Iterable<Presence>
    fun putPresence(presenceId: String, presence: Presence)
    fun setCurrentPresence(presence: Presence)
    fun getPresence(presenceId: String): Presence?

    fun getKnownJids(): Iterable<String>
}
