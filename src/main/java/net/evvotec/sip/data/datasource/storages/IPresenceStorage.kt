package net.evvotec.sip.data.datasource.storages

import net.evvotec.sip.domain.model.messaging.Presence
import rx.Completable
import rx.internal.util.ScalarSynchronousSingle

interface IPresenceStorage {
    /**
     * Uses RxJava 1 types, which do not interchange with the RxJava 3 types used by the other
     * storages.
     */
    fun getPresenceSingle(): ScalarSynchronousSingle<*>
    fun deletePresence(presenceId: Long): Completable
    fun getCurrentPresence(): Presence
    fun getAllPresences(): Iterable<Presence>
    fun setPresence(presenceId: String, presence: Presence)
    fun setCurrentPresence(presence: Presence)
    fun getPresence(presenceId: String): Presence
}
