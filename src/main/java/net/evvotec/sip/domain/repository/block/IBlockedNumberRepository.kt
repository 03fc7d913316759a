package net.evvotec.sip.domain.repository.block

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.internal.operators.completable.CompletableAndThenCompletable
import io.reactivex.rxjava3.internal.operators.completable.CompletablePeek
import io.reactivex.rxjava3.internal.operators.observable.ObservableDistinct
import io.reactivex.rxjava3.internal.operators.observable.ObservableMap
import io.reactivex.rxjava3.internal.operators.single.SingleMap

import net.evvotec.sip.domain.model.block.BlockedPhoneNumber

interface IBlockedNumberRepository {
    /**
     * Two completables run in sequence; the second starts only after the first completes.
     */
    fun blockNumber(number: BlockedPhoneNumber): CompletableAndThenCompletable
    fun unblockNumber(number: BlockedPhoneNumber): CompletableAndThenCompletable
    fun checkBlocked(number: String): SingleMap<*, *>
    fun findBlockedNumber(number: String): SingleMap<*, *>
    /**
     * Accepts a null number, unlike the other lookups here.
     */
    fun observeIsBlocked(number: String?): ObservableMap<*, *>
    fun observeBlockedList(): Observable<*>
    fun syncBlockedNumbers(): CompletablePeek
    fun clearBlockedNumbers()
    fun observeBlockedNumbers(): Observable<*>
    /**
     * Drops every element already seen during the stream's life, not just consecutive repeats.
     */
    fun observeDistinctBlockedNumbers(): ObservableDistinct<*, *>
}
