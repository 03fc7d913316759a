/*
 * Declares the call-blocking operations the UI uses: streams of blocked numbers with or without
 * their matched contacts, a search, block and unblock calls, and connection and data-ready flags.
 */
package net.evvotec.sip.domain.interactors.profile

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import net.evvotec.sip.domain.model.block.BlockedPhoneNumber
import net.evvotec.sip.domain.model.contact.newcontact.Contact

interface ICallBlockingsInteractor {

    fun getCallBlockings(): Observable<out Collection<BlockedPhoneNumber>>

    /**
     * In each pair, the Contact is null when no contact was matched for that number.
     */
    fun observeCallBlockings(): Observable<Collection<Pair<BlockedPhoneNumber, Contact?>>>

    /**
     * Emits a single result rather than tracking later changes to the list.
     */
    fun searchCallBlockings(searchString: String): Single<Collection<Pair<BlockedPhoneNumber, Contact?>>>

    fun blockNumber(number: BlockedPhoneNumber): Completable

    fun blockNumbers(numbers: ArrayList<BlockedPhoneNumber>): Completable

    fun unblockNumbers(numbers: ArrayList<BlockedPhoneNumber>): Completable

    fun unblockAll(): Completable

    fun isConnected(): Observable<Boolean>

    fun observeDataReady(): Observable<Boolean>
}
