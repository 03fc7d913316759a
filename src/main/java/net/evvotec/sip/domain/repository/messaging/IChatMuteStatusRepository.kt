/*
 * Reads, streams, sets and removes mute statuses per chat, either singly or for collections of
 * jids, and can also save them from Chat objects. It uses RxJava 1 types from the rx package.
 */
package net.evvotec.sip.domain.repository.messaging

import net.evvotec.sip.domain.model.messaging.Chat
import net.evvotec.sip.domain.model.messaging.MuteStatus

import rx.Completable
import rx.Observable
import rx.Single

interface IChatMuteStatusRepository {
    fun getMuteStatuses(): Single<Map<String, MuteStatus>>
    fun observeMuteStatuses(): Observable<Map<String, MuteStatus>>
    /**
     * The emitted status may be null.
     */
    fun getMuteStatus(chatJid: String): Single<MuteStatus?>
    fun setMuteStatus(chatJid: String, status: MuteStatus): Completable
    fun muteChats(chatJids: Collection<String>): Completable
    fun unmuteChats(chatJids: Collection<String>): Completable
    fun isChatMuted(chatJid: String): Single<Boolean>
    fun mute(chatJid: String): Completable
    fun unmute(chatJid: String): Completable
    /**
     * toggleMute takes only the jid, so the caller does not pass the current status.
     */
    fun toggleMute(chatJid: String): Completable
    /**
     * Narrows getMuteStatuses to the given jids.
     */
    fun getMuteStatusesFor(chatJids: Collection<String>): Single<Map<String, MuteStatus>>
    fun saveMuteStatuses(chats: Collection<Chat>): Completable
    fun removeMuteStatuses(chatJids: Collection<String>): Completable
}
