/*
 * Exposes the blocked-number list to the UI layer as RxJava streams, each subscribed on the io
 * scheduler except observeDataReady. Single-number and batch block and unblock calls go straight
 * to the blocked-number repository. Search results and the observed list pass through
 * attachContactToPhoneNumber, which pairs each number with a contact from the contact repository.
 * isConnected reads only the messaging repository's connection status.
 */
package net.evvotec.sip.domain.interactors.profile

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import net.evvotec.sip.domain.model.block.BlockedPhoneNumber
import net.evvotec.sip.domain.model.contact.IPhoneParser
import net.evvotec.sip.domain.model.contact.newcontact.Contact
import net.evvotec.sip.domain.model.contact.newcontact.filters.PhoneSearchParams
import net.evvotec.sip.domain.model.messaging.ConnectionStatus
import net.evvotec.sip.domain.repository.block.IBlockedNumberRepository
import net.evvotec.sip.domain.repository.contacts.newcontacts.IContactRepository
import net.evvotec.sip.domain.repository.messaging.IMessagingRepository
import net.evvotec.sip.utils.rx.Rx3Schedulers

class CallBlockingsInteractor(
    private val blockedPhoneNumberRepository: IBlockedNumberRepository,
    private val contactRepository: IContactRepository,
    private val messageRepository: IMessagingRepository,
    private val phoneParser: IPhoneParser
) : ICallBlockingsInteractor {

    /**
     * Emits bare numbers with no contact lookup, unlike observeCallBlockings.
     */
    override fun getCallBlockings(): Observable<out Collection<BlockedPhoneNumber>> =
        blockedPhoneNumberRepository.observeBlockedNumbers()
            .subscribeOn(Rx3Schedulers.io())

    /**
     * attachContactToPhoneNumber uses concatMapSingle, so lookups run one at a time and pairs keep
     * the repository's order. The Single emits once every lookup finishes, and an empty match list
     * gives an empty collection.
     */
    override fun searchCallBlockings(searchString: String): Single<Collection<Pair<BlockedPhoneNumber, Contact?>>> =
        blockedPhoneNumberRepository.findBlockedNumber(searchString)
            .flatMap { attachContactToPhoneNumber(it) }
            .subscribeOn(Rx3Schedulers.io())

    /**
     * The repository's Completable is returned unchanged apart from moving its subscription to io.
     */
    override fun blockNumber(number: BlockedPhoneNumber): Completable =
        blockedPhoneNumberRepository.blockNumber(number).subscribeOn(Rx3Schedulers.io())

    /**
     * flatMapCompletable subscribes to every per-number block at once with no ordering between
     * them. It completes when all complete, fails on the first error, and an empty list completes
     * at once.
     */
    override fun blockNumbers(numbers: ArrayList<BlockedPhoneNumber>): Completable =
        Observable.fromIterable(numbers)
            .flatMapCompletable(blockedPhoneNumberRepository::blockNumber)
            .subscribeOn(Rx3Schedulers.io())

    /**
     * Same fan-out as blockNumbers, so unblocks run concurrently and the first failure ends the
     * whole Completable.
     */
    override fun unblockNumbers(numbers: ArrayList<BlockedPhoneNumber>): Completable =
        Observable.fromIterable(numbers)
            .flatMapCompletable(blockedPhoneNumberRepository::unblockNumber)
            .subscribeOn(Rx3Schedulers.io())

    /**
     * The result is whatever syncBlockedNumbers does; no per-number unblock call is made here.
     */
    override fun unblockAll(): Completable =
        blockedPhoneNumberRepository.syncBlockedNumbers()
            .subscribeOn(Rx3Schedulers.io())

    /**
     * Each emitted list gets its own contact lookup. switchMapSingle drops an older lookup once a
     * newer list is emitted.
     */
    override fun observeCallBlockings(): Observable<Collection<Pair<BlockedPhoneNumber, Contact?>>> =
        blockedPhoneNumberRepository
            .observeBlockedList()
            .switchMapSingle { attachContactToPhoneNumber(it) }
            .subscribeOn(Rx3Schedulers.io())

    /**
     * Each status is mapped with no distinct filter, so repeated statuses emit repeated booleans.
     */
    override fun isConnected(): Observable<Boolean> =
        messageRepository.observeConnection()
            .map(ConnectionStatus::isAuthenticated)
            .subscribeOn(Rx3Schedulers.io())

    // True once the blocked list has been loaded or synced.
    override fun observeDataReady(): Observable<Boolean> =
        blockedPhoneNumberRepository.observeDistinctBlockedNumbers()

    // A failed contact lookup leaves the number without a contact.
    private fun attachContactToPhoneNumber(
        numbers: Collection<BlockedPhoneNumber>
    ): Single<Collection<Pair<BlockedPhoneNumber, Contact?>>> =
        Observable
            .fromIterable(numbers)
            .concatMapSingle { blockedPhoneNumber ->
                contactRepository
                    .searchByPhone(
                        PhoneSearchParams.ByNumberOrExtension(blockedPhoneNumber.phoneNumber, phoneParser)
                    )
                    .map<Pair<BlockedPhoneNumber, Contact?>> { contact -> Pair(blockedPhoneNumber, contact) }
                    .onErrorReturnItem(Pair(blockedPhoneNumber, null))
            }
            .toList()
            .map<Collection<Pair<BlockedPhoneNumber, Contact?>>> { it }
}
