/*
 * Tracks presence per jid on top of IPresenceStorage and pushes changes to observers through a
 * PublishSubject. Mode decides what lookups return. In ONLINE, presences come from storage. In
 * OFFLINE_SHOW_CACHED, other jids come from storage while the own jid reads offline. In OFFLINE,
 * every jid reads offline. putPresence marks a jid as pending and writes it to storage and the
 * subject. syncPresences later clears those marks and resets every other known jid to offline.
 * setOnline and setOffline wrap their action classes in Completables that run only when
 * subscribed.
 */
package net.evvotec.sip.data.repository.messaging

import androidx.core.util.Pair

import net.evvotec.sip.data.datasource.storages.IPresenceStorage
import net.evvotec.sip.domain.model.messaging.Presence
import net.evvotec.sip.domain.repository.messaging.IPresenceRepository
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.lazyLogger

import rx.Completable
import rx.Observable
import rx.Single
import rx.internal.operators.OperatorDoOnUnsubscribe
import rx.internal.util.ScalarSynchronousObservable
import rx.internal.util.ScalarSynchronousSingle
import rx.subjects.PublishSubject
import rx.subscriptions.MultipleAssignmentSubscription

class PresenceRepository(
    private val presenceStorage: IPresenceStorage,
) : IPresenceRepository {

    /**
     * ONLINE reads storage, OFFLINE_SHOW_CACHED keeps showing stored presences for jids other than
     * the own one, and OFFLINE reports offlinePresence for every jid.
     */
    enum class Mode {
        OFFLINE,
        OFFLINE_SHOW_CACHED,
        ONLINE
    }

    internal val logger by lazyLogger(AppSoftwareLevel.Repository, AppFeature.User.Contacts.Presence)

    /**
     * Starts as OFFLINE, so every lookup yields offlinePresence until the mode is changed.
     */
    internal var mode = Mode.OFFLINE
    /**
     * Set only by setOwnPresence; while it is null, no jid matches, and resetCurrentPresence and
     * publishOwnPresence skip their per-jid put.
     */
    private var currentJid: String? = null

    /**
     * A PublishSubject only reaches current subscribers, which is why observePresence puts a
     * snapshot in front of it.
     */
    private val presenceSubject = PublishSubject.create<Pair<String, Presence>>()
    /**
     * Holds jids updated since the last syncPresences; read and written only under
     * synchronized(this).
     */
    private val pendingJids = mutableSetOf<String>()

    internal var offlineTimerSubscription: MultipleAssignmentSubscription? = null

    /**
     * Values are read as counts: emitPresences picks only jids whose value is above zero, reading
     * the map under synchronized(this).
     */
    internal val presenceCache = mutableMapOf<String, Int>()

    override val currentPresence: Presence
        get() {
            val presence = if (mode == Mode.ONLINE) {
                presenceStorage.getCurrentPresence()
            } else {
                offlinePresence
            }
            logger.log("[Current cached User Presence:${logger.formatHidden(presence)}]", AppFeature.User.Presence)
            return presence
        }

    override fun getAllPresences() = presenceStorage.getAllPresences()

    override fun setLastSeenTime(timestamp: Long): Completable {
        return presenceStorage.setLastSeenTime(timestamp)
    }

    /**
     * The mode is read when the getter is called, not when the Single is subscribed.
     */
    override val isOnline: Single<Boolean>
        get() = ScalarSynchronousSingle.create(mode == Mode.ONLINE)

    /**
     * The jid must be stored before putPresence so that dispatchPresence recognises it and also
     * updates the current-presence slot.
     */
    override fun setOwnPresence(jid: String, presence: Presence) {
        currentJid = jid
        putPresence(jid, presence)
    }

    override fun setOnline(useCachedPresences: Boolean): Completable {
        return Completable.fromAction(OnlinePresenceAction(this, useCachedPresences, 0))
            .doOnSubscribe { subscription ->
                logger.log("[useCachedPresences:$useCachedPresences]", null)
            }
    }

    /**
     * Example: currentJid "a" in OFFLINE_SHOW_CACHED returns offline for "a", because
     * currentPresence is not ONLINE; "b" gets its stored value, or offline when storage returns
     * null.
     */
    override fun getPresenceByJid(jid: String): Presence {
        if (jid == currentJid) {
            return currentPresence
        } else if (mode == Mode.ONLINE || mode == Mode.OFFLINE_SHOW_CACHED) {
            presenceStorage.getPresence(jid)?.let { presence ->
                return presence
            }
        }

        return offlinePresence
    }

    override fun observePresence(jid: String): Observable<Presence> {
        val presenceUpdates = presenceSubject.filter { it.first == jid }
            .doOnSubscribe(PresenceObservableAction(this, jid, 0))
            .lift(OperatorDoOnUnsubscribe<Pair<String, Presence>>(PresenceObservableAction(this, jid, 1)))
        // The snapshot is computed when this method is called, not at subscription;
        // distinctUntilChanged compares whole Pairs, so a live update equal to the snapshot is
        // dropped.
        return Observable.concat(ScalarSynchronousObservable.create(Pair(jid, getPresenceByJid(jid))), presenceUpdates)
            .distinctUntilChanged()
            .map { it.second }
    }

    internal fun emitPresences(sendPresence: Boolean) {
        // filterValues builds a new map, so the key set is a copy and emission can run outside the
        // lock.
        val jids = synchronized(this) {
            presenceCache.filterValues { it > 0 }.keys
        }
        jids.forEach { jid ->
            presenceSubject.onNext(Pair(jid, if (sendPresence) getPresenceByJid(jid) else offlinePresence))
        }
    }

    override fun putPresence(jid: String, presence: Presence) {
        // Marking and dispatching share one lock, so syncPresences cannot slip in between them and
        // reset a freshly put jid.
        synchronized(this) {
            pendingJids += jid
            dispatchPresence(jid, presence)
        }
    }

    /**
     * Callers hold the lock; the own jid is written both to the current-presence slot and to the
     * per-jid store.
     */
    private fun dispatchPresence(jid: String, presence: Presence) {
        if (jid == currentJid) {
            presenceStorage.setCurrentPresence(presence)
        }
        presenceStorage.putPresence(jid, presence)

        presenceSubject.onNext(Pair(jid, presence))
    }

    override fun resetCurrentPresence() {
        currentJid?.let { jid -> putPresence(jid, offlinePresence) }
    }

    /**
     * The duration is 5 * 60 * 1000 = 300000 ms and is only used in this log line.
     */
    override fun setOffline(useCachedPresences: Boolean): Completable {
        return Completable.fromAction(OfflinePresenceAction(this, useCachedPresences))
            .doOnSubscribe { subscription ->
                val cachedPresencesStorageDurationMSec = 5 * 60 * 1000L
                logger.log(
                    "[useCachedPresences:$useCachedPresences, cachedPresencesStorageDurationMSec:$cachedPresencesStorageDurationMSec]",
                    null
                )
            }
    }

    /**
     * Reads storage directly whatever the mode, unlike loadCurrentPresence, which returns offline
     * unless the mode is ONLINE.
     */
    override fun loadOwnPresence(): Single<Presence> =
        Single.fromCallable { presenceStorage.getCurrentPresence() }

    override fun loadCurrentPresence(): Single<Presence> =
        Single.fromCallable { currentPresence }

    /**
     * The own jid is marked pending by putPresence, so the sync in setOnline keeps it.
     */
    override fun publishOwnPresence(presence: Presence): Completable =
        Completable.fromAction {
            // Writes storage even when currentJid is null; otherwise putPresence writes it again
            // along with the per-jid entry.
            presenceStorage.setCurrentPresence(presence)
            currentJid?.let { jid -> putPresence(jid, presence) }
        }.andThen(setOnline(false))

    /**
     * The lock is taken per jid, so puts may interleave between jids. Example: known {a, b} with
     * pending {a} unmarks a and resets b to offline; pending jids outside the known set stay
     * marked.
     */
    internal fun syncPresences() {
        // Jids updated since the last sync are only unmarked; all others are reset to offline
        presenceStorage.getKnownJids().forEach { jid ->
            synchronized(this) {
                if (pendingJids.contains(jid)) {
                    pendingJids.remove(jid)
                } else {
                    dispatchPresence(jid, offlinePresence)
                }
            }
        }
    }

    companion object {
        /**
         * The same instance backs defaultPresence and every offline result in this class.
         */
        private val offlinePresence = Presence.of(Presence.Status.OFFLINE, null)

        @JvmField
        val defaultPresence: Presence = offlinePresence
    }
}
