/*
 * Declares a Room DAO that looks up a nullable message status in a chat and deletes a chat's
 * messages as a deferred completable.
 */
package net.evvotec.sip.data.datasource.db

import androidx.room.Dao
import io.reactivex.rxjava3.internal.operators.completable.CompletableFromCallable
import net.evvotec.sip.data.model.messaging.db.MessageStatus

@Dao
interface MessageDeliveringDao {

    fun getMessageStatus(messageId: String, chatJid: String, chatLastDisplayed: Long?): MessageStatus?

    fun deleteMessagesByChat(chatJid: String): CompletableFromCallable
}
