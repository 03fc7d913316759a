/*
 * Keeps each chat's mute status in an in-memory map and writes every change through to the
 * messages data manager. All access synchronizes on the map itself. Readers get copies (snapshot)
 * or single values, never the live map. setMuteStatus updates the cache first, then the database,
 * and only after the database write completes emits the jid and muted flag on muteSubject, which
 * observeMuteStatuses turns into fresh snapshots. Bulk calls merge one setMuteStatus per chat, so
 * they run together and the whole call fails if any one fails.
 */
package net.evvotec.sip.data.repository.messaging

import net.evvotec.sip.data.datasource.db.IDataManagerMessages
import net.evvotec.sip.domain.model.messaging.Chat
import net.evvotec.sip.domain.model.messaging.MuteStatus
import net.evvotec.sip.domain.repository.messaging.IChatMuteStatusRepository
import net.evvotec.sip.utils.extensions.toRxJava1Completable
import rx.Completable
import rx.Observable
import rx.Single
import rx.schedulers.Schedulers
import rx.subjects.PublishSubject

/**
 * Caches the mute status of each chat in [muteStatuses] and writes changes through to the data
 * manager. Every change emits a (chatJid, isMuted) pair on [muteSubject].
 */
class ChatMuteStatusRepository(
    val dataManager: IDataManagerMessages
) : IChatMuteStatusRepository {

    /**
     * Public so MessagingRepositoryAction can mark entries as synced. Any code touching it must
     * synchronize on this map, as every method here does.
     */
    @JvmField val muteStatuses: LinkedHashMap<String, MuteStatus> = LinkedHashMap()

    @JvmField val muteSubject: PublishSubject<Pair<String, Boolean>> = PublishSubject.create()

    /**
     * The copy is taken under the lock, so callers can iterate it while other threads write.
     */
    private fun snapshot(): Map<String, MuteStatus> = synchronized(muteStatuses) { muteStatuses.toMap() }

    override fun getMuteStatuses(): Single<Map<String, MuteStatus>> = Single.fromCallable { snapshot() }

    /**
     * defer takes the first snapshot at subscribe time, not when this method is called. Each later
     * pair on muteSubject serves only as a trigger for a new snapshot.
     */
    override fun observeMuteStatuses(): Observable<Map<String, MuteStatus>> =
        Observable.defer { muteSubject.map { snapshot() }.startWith(snapshot()) }

    /**
     * Null when the chat has no cached entry.
     */
    override fun getMuteStatus(chatJid: String): Single<MuteStatus?> =
        Single.fromCallable { synchronized(muteStatuses) { muteStatuses[chatJid] } }

    /**
     * The data manager's write completes on the main thread, so it is chained rather than awaited on the
     * caller's thread; what follows runs on the io scheduler.
     */
    override fun setMuteStatus(chatJid: String, status: MuteStatus): Completable =
        Completable.fromAction { synchronized(muteStatuses) { muteStatuses[chatJid] = status } }
            .andThen(dataManager.setChatMuted(chatJid, status.isMuted, status.isSynced).toRxJava1Completable())
            .observeOn(Schedulers.io())
            .doOnCompleted { muteSubject.onNext(Pair(chatJid, status.isMuted)) }

    /**
     * Each chat gets its own write. An empty collection completes at once.
     */
    override fun muteChats(chatJids: Collection<String>): Completable =
        Completable.merge(chatJids.map { mute(it) })

    override fun unmuteChats(chatJids: Collection<String>): Completable =
        Completable.merge(chatJids.map { unmute(it) })

    /**
     * An uncached chat falls back to MuteStatus.DEFAULT here, while toggleMute falls back to plain
     * false.
     */
    override fun isChatMuted(chatJid: String): Single<Boolean> =
        Single.fromCallable { synchronized(muteStatuses) { muteStatuses.getOrDefault(chatJid, MuteStatus.DEFAULT).isMuted } }

    /**
     * Local changes are stored with isSynced = false, while saveMuteStatuses stores server values
     * with true.
     */
    override fun mute(chatJid: String): Completable = setMuteStatus(chatJid, MuteStatus(isMuted = true, isSynced = false))

    override fun unmute(chatJid: String): Completable = setMuteStatus(chatJid, MuteStatus(isMuted = false, isSynced = false))

    override fun toggleMute(chatJid: String): Completable =
        Completable.defer {
            // Read inside defer, so the state is looked up when subscribed rather than when
            // toggleMute is called. A chat with no entry counts as unmuted and gets muted.
            val muted = synchronized(muteStatuses) { muteStatuses[chatJid]?.isMuted ?: false }
            if (muted) unmute(chatJid) else mute(chatJid)
        }

    /**
     * Jids missing from the cache are simply absent from the result.
     */
    override fun getMuteStatusesFor(chatJids: Collection<String>): Single<Map<String, MuteStatus>> =
        Single.fromCallable { snapshot().filterKeys { it in chatJids } }

    /**
     * Values that came with the chats are stored as synced, one data manager write per chat.
     */
    override fun saveMuteStatuses(chats: Collection<Chat>): Completable =
        Completable.merge(chats.map { setMuteStatus(it.jid, MuteStatus(isMuted = it.isMuted, isSynced = true)) })

    /**
     * Only the cache is cleared, not the data manager. Every given jid is announced with the
     * default muted flag, including jids that had no entry.
     */
    override fun removeMuteStatuses(chatJids: Collection<String>): Completable =
        Completable.fromAction { synchronized(muteStatuses) { chatJids.forEach { muteStatuses.remove(it) } } }
            .doOnCompleted { chatJids.forEach { muteSubject.onNext(Pair(it, MuteStatus.DEFAULT.isMuted)) } }
}
