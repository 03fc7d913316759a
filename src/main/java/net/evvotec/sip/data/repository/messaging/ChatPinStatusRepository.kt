package net.evvotec.sip.data.repository.messaging

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import net.evvotec.sip.data.datasource.db.IDataManagerMessages
import net.evvotec.sip.domain.repository.messaging.IChatPinStatusProvider
import net.evvotec.sip.domain.repository.messaging.IChatPinStatusRepository
import net.evvotec.sip.utils.time.ITime

/**
 * Pins a chat by storing the current time as its pin time; unpinning stores 0. Each stored change
 * is announced on the pin status subject as a pair of chat jid and pin time.
 */
class ChatPinStatusRepository(
    private val dataManager: IDataManagerMessages,
    private val time: ITime
) : IChatPinStatusRepository, IChatPinStatusProvider {

    private val pinStatusUpdates: PublishSubject<Pair<String, Long>> = PublishSubject.create()

    override fun getPinStatusSubject(): PublishSubject<Pair<String, Long>> = pinStatusUpdates

    override fun pinChat(chatJid: String): Completable = pinChats(listOf(chatJid))

    override fun unpinChat(chatJid: String): Completable = unpinChats(listOf(chatJid))

    override fun pinChats(chatJids: Collection<String>): Completable =
        updatePinTime(chatJids, time.getCurrentTimeMillis())

    override fun unpinChats(chatJids: Collection<String>): Completable = updatePinTime(chatJids, 0L)

    // updateChatName(time, jid) writes the chat's pin_time column (ChatTimestampUpdate kind 0)
    private fun updatePinTime(chatJids: Collection<String>, pinTime: Long): Completable =
        Observable.fromIterable(chatJids).flatMapCompletable { chatJid ->
            dataManager.updateChatName(pinTime, chatJid)
                .doOnComplete { pinStatusUpdates.onNext(Pair(chatJid, pinTime)) }
        }
}
