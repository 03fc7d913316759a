package net.evvotec.sip.domain.repository.messaging

import net.evvotec.sip.domain.model.messaging.Presence

import rx.Completable
import rx.Observable
import rx.Single
import rx.internal.util.ScalarSynchronousSingle

/**
 * Uses RxJava 1 types.
 */
interface IPresenceRepository {
    val presenceValue: Presence
    /**
     * Emits the one value it was created with, synchronously on subscribe.
     */
    val ownPresence: ScalarSynchronousSingle<Presence>

    fun loadPresences(): Single<Map<String, Presence>>
    fun getPresence(jid: String): Presence
    fun observePresence(jid: String): Observable<Presence>
    fun updatePresence(jid: String, presence: Presence)
    fun setPresence(jid: String, presence: Presence)
    fun setAvailable(available: Boolean): Completable
    fun setDoNotDisturb(enabled: Boolean): Completable
    fun clearPresences()
    /**
     * The delay is in milliseconds.
     */
    fun scheduleExpiry(delayMillis: Long): Completable
}
