/*
 * Manages blocked phone numbers: block and unblock run as Completables, one-shot checks answer as
 * Singles, and live streams cover the whole list or one number. A sync Completable and a
 * synchronous clear handle bulk changes.
 */
package net.evvotec.sip.domain.repository.block

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

import net.evvotec.sip.domain.model.block.BlockedPhoneNumber

interface IBlockedNumberRepository {
    fun blockNumber(number: BlockedPhoneNumber): Completable
    fun unblockNumber(number: BlockedPhoneNumber): Completable
    fun checkBlocked(number: String): Single<Boolean>
    fun findBlockedNumber(number: String): Single<List<BlockedPhoneNumber>>
    /**
     * The number is nullable here, unlike in checkBlocked and findBlockedNumber.
     */
    fun observeIsBlocked(number: String?): Observable<BlockedPhoneNumber>
    fun observeBlockedList(): Observable<List<BlockedPhoneNumber>>
    fun syncBlockedNumbers(): Completable
    fun clearBlockedNumbers()
    fun observeBlockedNumbers(): Observable<List<BlockedPhoneNumber>>
    fun observeDistinctBlockedNumbers(): Observable<Boolean>
}
