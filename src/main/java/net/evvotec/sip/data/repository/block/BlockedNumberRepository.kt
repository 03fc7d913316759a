/*
 * Keeps blocked phone numbers in step between a REST API and a local Room-style DAO, and reports
 * whether any blocked number has been seen. Block and unblock calls go to the server first and
 * change the local table only after the server call completes. A sync or list refresh fetches
 * every record, then replaces the local table with it. Lookups and searches read only the local
 * table. Reads that find rows push true into a shared BehaviorSubject, whose distinct view tells
 * observers when blocked numbers first appear.
 */
package net.evvotec.sip.data.repository.block

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.subjects.BehaviorSubject
import javax.inject.Inject
import net.evvotec.sip.data.datasource.db.blocked.BlockedPhoneNumberMapper
import net.evvotec.sip.data.datasource.db.blocked.BlockedPhoneNumbersDao
import net.evvotec.sip.data.datasource.db.blocked.BlockedPhoneNumbersDatabase
import net.evvotec.sip.data.datasource.rest.apis.api.BlockedPhoneNumberApi
import net.evvotec.sip.di.application.user.UserScope
import net.evvotec.sip.domain.model.block.BlockedPhoneNumber
import net.evvotec.sip.domain.repository.block.IBlockedNumberRepository
import net.evvotec.sipdata.utils.phone.PhoneUtils

@UserScope
class BlockedNumberRepository @Inject constructor(
    private val api: BlockedPhoneNumberApi,
    private val dao: BlockedPhoneNumbersDao,
    private val mapper: BlockedPhoneNumberMapper,
    private val database: BlockedPhoneNumbersDatabase,
) : IBlockedNumberRepository {

    /**
     * Starts at false, so a subscriber always gets a value at once. The read methods below set it
     * to true and nothing sets it back to false.
     */
    private val blockedNumbersSubject = BehaviorSubject.createDefault(false)
    /**
     * distinct() keeps its own seen set for each subscriber, so each subscriber gets at most two
     * values. For example, it gets false at first, then true once, and later true pushes are
     * dropped.
     */
    private val distinctState = blockedNumbersSubject.distinct()

    override fun clearBlockedNumbers() {
        // Clears every table in this database, not only the DAO's table, and does so at once
        // without returning a Completable.
        database.clearAllTables()
    }

    override fun blockNumber(blockedNumber: BlockedPhoneNumber): Completable {
        val dataEntity = BlockedPhoneNumberMapper.toDataEntity(blockedNumber)
        val dbEntity = BlockedPhoneNumberMapper.toDbEntity(blockedNumber)

        // The DAO insert is only subscribed after the API call completes. If the server call
        // fails, the local table is not changed.
        return api.blockPhoneNumber(dataEntity).andThen(dao.insert(dbEntity))
    }

    override fun unblockNumber(blockedNumber: BlockedPhoneNumber): Completable {
        val dataEntity = BlockedPhoneNumberMapper.toDataEntity(blockedNumber)
        val dbEntity = BlockedPhoneNumberMapper.toDbEntity(blockedNumber)

        return api.unblockPhoneNumber(dataEntity).andThen(dao.delete(dbEntity))
    }

    override fun observeIsBlocked(phoneNumber: String?): Observable<BlockedPhoneNumber> {
        // The raw input is normalized first, so stored numbers match callers whatever form of the
        // number they pass.
        val blockedNumber = PhoneUtils.getNormalizedCountryCodePhoneNumber(phoneNumber)

        return dao.observeByPhoneNumber(blockedNumber)
            .doOnNext {
                // Fires for each row the DAO emits, marking that blocked numbers exist.
                blockedNumbersSubject.onNext(true)
            }
            .map(BlockedPhoneNumberMapper::toDomain)
    }

    override fun syncBlockedNumbers(): Completable {
        // Offset 0 with Int.MAX_VALUE as the size asks for all records in one call. The local
        // table is then wiped and refilled with exactly the server's list.
        return api.getBlockedPhoneNumbers(0, Int.MAX_VALUE)
            .map { response -> BlockedPhoneNumberMapper.fromDataEntities(response.records) }
            .map(BlockedPhoneNumberMapper::toDbEntities)
            .flatMapCompletable { entities ->
                dao
                    .deleteAll()
                    .andThen(dao.insertAll(entities))
            }
            .doOnComplete {
                onSyncReady()
            }
    }

    override fun checkBlocked(phoneNumber: String): Single<Boolean> {
        val blockedNumber = PhoneUtils.getNormalizedCountryCodePhoneNumber(phoneNumber)
        return dao
            .getByPhoneNumber(blockedNumber)
            .doOnSuccess {
                blockedNumbersSubject.onNext(true)
            }
            .map { true }
    }

    override fun observeBlockedList(): Observable<List<BlockedPhoneNumber>> {
        // Reads the cached table once and emits it before the server refresh.
        val localData = dao
            .getAll()
            .doOnSuccess { list ->
                if (list.isNotEmpty()) {
                    blockedNumbersSubject.onNext(true)
                }
            }
            .map(BlockedPhoneNumberMapper::toDomainList)
            .toObservable()

        // Fetches the same full server list as syncBlockedNumbers, replaces the table with it, and
        // passes the stored list on as domain objects.
        val updateResult = api.getBlockedPhoneNumbers(0, Int.MAX_VALUE)
            .map { response -> BlockedPhoneNumberMapper.fromDataEntities(response.records) }
            .map(BlockedPhoneNumberMapper::toDbEntities)
            .flatMap { collection ->
                dao
                    .deleteAll()
                    .andThen(dao.insertAll(collection))
                    .toSingleDefault(collection)
            }
            .map(BlockedPhoneNumberMapper::toDomainList)
            .doOnSuccess { collection ->
                if (collection.isNotEmpty()) {
                    blockedNumbersSubject.onNext(true)
                }
            }
            .toObservable()

        // concat subscribes to the server refresh only after the local read completes. Subscribers
        // see up to two lists: first the cached one, then the refreshed one. If the API fails, the
        // error arrives after the cached list.
        return Observable.concat(localData, updateResult)
    }

    override fun observeDistinctBlockedNumbers(): Observable<Boolean> {
        return distinctState
    }

    override fun findBlockedNumber(searchString: String): Single<List<BlockedPhoneNumber>> {
        // Filters in memory by plain substring on the stored number, without normalizing the
        // search text. For example, "123" matches "+49123456", and an empty string matches every
        // row.
        return dao
            .getAll()
            .map { list -> list.filter { it.phoneNumber.contains(searchString) } }
            .map(BlockedPhoneNumberMapper::toDomainList)
    }

    override fun observeBlockedNumbers(): Observable<List<BlockedPhoneNumber>> {
        // A single local read turned into an Observable, so it emits one list and then completes.
        return dao
            .getAll()
            .doOnSuccess { list ->
                if (list.isNotEmpty()) {
                    blockedNumbersSubject.onNext(true)
                }
            }
            .map(BlockedPhoneNumberMapper::toDomainList)
            .toObservable()
    }

    private fun onSyncReady() {
    }
}
