package net.evvotec.sip.data.datasource.db

import androidx.room.Dao
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.internal.operators.completable.CompletableFromAction
import io.reactivex.rxjava3.internal.operators.single.SingleFromCallable

/**
 * getChat and updateStatus return RxJava operator classes, which are subtypes of Single and
 * Completable.
 */
@Dao
interface ChatsDao {

    fun queryChats(limit: Int, ids: List<String>): Single<List<String>>

    fun getChat(jid: String): SingleFromCallable<*>

    fun observeMessages(chatId: String): Observable<Long>

    fun updateStatus(id: Long, status: String): CompletableFromAction
}
