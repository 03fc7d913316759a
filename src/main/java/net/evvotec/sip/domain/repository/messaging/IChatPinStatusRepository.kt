package net.evvotec.sip.domain.repository.messaging

import io.reactivex.rxjava3.internal.operators.observable.ObservableFlatMapCompletableCompletable

interface IChatPinStatusRepository {
    /**
     * Completes once all the inner completables finish; the first error fails the whole result.
     */
    fun pinChat(chatJid: String): ObservableFlatMapCompletableCompletable<*>
    fun unpinChat(chatJid: String): ObservableFlatMapCompletableCompletable<*>
    fun pinChats(chatJids: Collection<String>): ObservableFlatMapCompletableCompletable<*>
    fun unpinChats(chatJids: Collection<String>): ObservableFlatMapCompletableCompletable<*>
}
