/*
 * Keeps a mark-as-unread sign and an unread flag per chat jid, with batch reads and clears. It
 * uses RxJava 1 types from the rx package, not the rxjava3 types of the neighbouring repositories.
 */
package net.evvotec.sip.domain.repository.messaging

import net.evvotec.sip.domain.model.messaging.MarkAsUnreadSign

import rx.Completable
import rx.Observable
import rx.Single

interface IChatMarkAsUnreadSignRepository {
    fun setMarkAsUnreadSign(chatJid: String, sign: MarkAsUnreadSign): Completable
    fun removeUnreadSign(chatJid: String): Completable
    fun setUnreadFlag(chatJid: String, isUnreadSet: Boolean): Completable
    fun getUnreadStatuses(chatJids: Collection<String>): Single<Map<String, Boolean>>
    fun observeUnreadSigns(): Observable<Map<String, MarkAsUnreadSign>>
    fun clearMarkAsUnread(chatJids: Collection<String>): Completable
    fun clearAllUnreadSigns(): Completable
}
