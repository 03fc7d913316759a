package net.evvotec.sip.data.repository.messaging

import net.evvotec.sip.data.datasource.db.IDataManagerMessages
import net.evvotec.sip.domain.model.messaging.MarkAsUnreadSign
import net.evvotec.sip.domain.repository.messaging.IChatMarkAsUnreadSignRepository
import rx.Completable
import rx.Observable
import rx.Single
import rx.subjects.PublishSubject

/**
 * Keeps the mark-as-unread sign of each chat in memory. Every change emits a (chatJid, isUnread)
 * pair on [signSubject]; observeUnreadSigns turns each one into a snapshot of all signs.
 */
class ChatMarkAsUnreadSignRepository(
    val messages: IDataManagerMessages
) : IChatMarkAsUnreadSignRepository {

    @JvmField val signsByChat: MutableMap<String, MarkAsUnreadSign> = LinkedHashMap()

    @JvmField val signSubject: PublishSubject<Pair<String, Boolean>> = PublishSubject.create()

    private fun snapshot(): Map<String, MarkAsUnreadSign> = synchronized(signsByChat) { signsByChat.toMap() }

    override fun setMarkAsUnreadSign(chatJid: String, sign: MarkAsUnreadSign): Completable =
        Completable.fromAction {
            synchronized(signsByChat) { signsByChat[chatJid] = sign }
            MarkUnreadSignAction(this, chatJid, sign.isMarked).call()
        }

    override fun removeUnreadSign(chatJid: String): Completable =
        Completable.fromAction {
            synchronized(signsByChat) { signsByChat.remove(chatJid) }
            MarkUnreadSignAction(this, chatJid, false).call()
        }

    override fun setUnreadFlag(chatJid: String, isUnreadSet: Boolean): Completable =
        setMarkAsUnreadSign(chatJid, MarkAsUnreadSign(isMarked = isUnreadSet, isSynced = false))

    override fun getUnreadStatuses(chatJids: Collection<String>): Single<Map<String, Boolean>> =
        Single.fromCallable {
            val signs = snapshot()
            chatJids.associateWith { signs[it]?.isMarked ?: false }
        }

    override fun observeUnreadSigns(): Observable<Map<String, MarkAsUnreadSign>> =
        Observable.defer { signSubject.map { snapshot() }.startWith(snapshot()) }

    override fun clearMarkAsUnread(chatJids: Collection<String>): Completable =
        Completable.fromAction {
            synchronized(signsByChat) { chatJids.forEach { signsByChat.remove(it) } }
            chatJids.forEach { MarkUnreadSignAction(this, it, false).call() }
        }

    override fun clearAllUnreadSigns(): Completable =
        Completable.fromAction {
            val cleared = synchronized(signsByChat) { signsByChat.keys.toList().also { signsByChat.clear() } }
            cleared.forEach { MarkUnreadSignAction(this, it, false).call() }
        }
}
