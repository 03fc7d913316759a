/*
 * Pins and unpins chats, either one jid at a time or as a collection, each as a Completable.
 */
package net.evvotec.sip.domain.repository.messaging

import io.reactivex.rxjava3.core.Completable

interface IChatPinStatusRepository {
    fun pinChat(chatJid: String): Completable
    fun unpinChat(chatJid: String): Completable
    fun pinChats(chatJids: Collection<String>): Completable
    fun unpinChats(chatJids: Collection<String>): Completable
}
