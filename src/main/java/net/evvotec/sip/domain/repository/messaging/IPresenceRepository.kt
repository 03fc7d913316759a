package net.evvotec.sip.domain.repository.messaging

import net.evvotec.sip.domain.model.messaging.Presence

import rx.Completable
import rx.Observable
import rx.Single

/**
 * Uses RxJava 1 types.
 */
interface IPresenceRepository {
    /**
     * The own presence; offline while the repository is not online.
     */
    val currentPresence: Presence
    /**
     * Emits whether the repository is online, synchronously on subscribe.
     */
    val isOnline: Single<Boolean>

    fun getAllPresences(): Iterable<Presence>
    fun setLastSeenTime(timestamp: Long): Completable
    fun setOwnPresence(jid: String, presence: Presence)
    fun setOnline(useCachedPresences: Boolean): Completable
    fun getPresenceByJid(jid: String): Presence
    fun observePresence(jid: String): Observable<Presence>
    fun putPresence(jid: String, presence: Presence)
    fun resetCurrentPresence()
    fun setOffline(useCachedPresences: Boolean): Completable

    /**
     * The stored own presence, also while the repository is not online.
     */
    fun loadOwnPresence(): Single<Presence>

    /**
     * currentPresence, read on subscription.
     */
    fun loadCurrentPresence(): Single<Presence>

    /**
     * Stores the presence as the own one and switches the repository online.
     */
    fun publishOwnPresence(presence: Presence): Completable
}
