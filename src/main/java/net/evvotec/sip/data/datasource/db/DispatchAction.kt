/*
 * Runs one of two deferred actions, chosen by type, when the action is invoked. Type 0 uses target
 * as a chats DAO and moves the chat's last displayed timestamp forward inside a transaction. Any
 * other type uses target as a pin-status repository and emits a (jid, timestamp) pair on its
 * subject.
 */
package net.evvotec.sip.data.datasource.db

import io.reactivex.rxjava3.functions.Action
import io.reactivex.rxjava3.subjects.Subject
import kotlin.Pair
import net.evvotec.sip.data.repository.messaging.ChatPinStatusRepository

class DispatchAction(val target: Any?, val jid: String?, val timestamp: Long, val type: Int) : Action {
    
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (type) {
            0 -> {
                val dao = target as ChatsDao_Impl
                
                val db = dao.database
                db.beginTransaction()
                try {
                    // Type 0 needs a non-null jid, because the not-null assertion throws on null
                    // before any read or write.
                    val chatJid = jid!!
                    val current = dao.getLastDisplayedMessageTimestamp(chatJid)
                    // The stored value only moves forward. With a stored value of 500, a timestamp
                    // of 400 leaves it unchanged and 700 replaces it. The read and the write share
                    // one transaction so they see the same row.
                    if (timestamp > current) {
                        dao.setLastDisplayedMessageTimestamp(timestamp, chatJid)
                    }
                    db.setTransactionSuccessful()
                } finally {
                    db.endTransaction()
                }
            }
            else -> {
                 val repository = target as ChatPinStatusRepository
                 
                 val sub = repository.getPinStatusSubject()
                 
                 // The pair is built from Any? values so it fits the subject after the unchecked
                 // cast below.
                 val data = Pair(jid as Any?, timestamp as Any?)
                 
                 (sub as Subject<Any?>).onNext(data)
            }
        }
    }
}
