package net.evvotec.sip.data.datasource.db

import androidx.room.Dao
import io.reactivex.rxjava3.internal.operators.completable.CompletableFromAction
import io.reactivex.rxjava3.internal.operators.observable.ObservableFlatMapMaybe
import io.reactivex.rxjava3.internal.operators.single.SingleCreate
import io.reactivex.rxjava3.internal.operators.single.SingleFromCallable

/**
 * The return types are RxJava internal operator classes, which are subtypes of Single, Observable
 * and Completable.
 */
@Dao
interface ChatsDao {

    fun queryChats(limit: Int, ids: List<String>): SingleCreate<*>

    fun getChat(jid: String): SingleFromCallable<*>

    fun observeMessages(chatId: String): ObservableFlatMapMaybe<*, *>

    fun updateStatus(id: Long, status: String): CompletableFromAction
}
