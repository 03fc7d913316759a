/*
 * Loads call history pages from a gateway and exposes them, with related settings, as reactive
 * streams. Each page is enriched with hunt group statuses for its "hg" records, saved to the local
 * store and caller-name cache when logged in, then mapped to domain records. Three in-memory
 * signals connect writes to readers. refreshProcessor makes the call list and count streams
 * re-read after each successful page load. updateSubject makes the page-size stream re-read after
 * syncHistory or markAllRead. reloadSubject carries refreshHistory calls to observeHistory. Tab,
 * search query and page size live in storage.prefs, so they persist beyond these streams.
 */
package net.evvotec.sip.data.repository.call

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.processors.PublishProcessor
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import net.evvotec.sip.CallScapeApp
import net.evvotec.sip.data.datasource.db.DataManagerCalls
import net.evvotec.sip.data.datasource.db.calls.CallDatabase
import net.evvotec.sip.data.datasource.db.calls.cname.CNameEntity
import net.evvotec.sip.data.datasource.rest.gateways.newcontacts.ICallHistoryGateway
import net.evvotec.sip.data.datasource.storages.CallHistoryStorage
import net.evvotec.sip.data.model.calls.Call
import net.evvotec.sip.data.model.calls.CallEntity
import net.evvotec.sip.data.model.calls.CallRecordsData
import net.evvotec.sip.data.model.calls.Caller
import net.evvotec.sip.data.model.calls.Feedback
import net.evvotec.sip.data.model.calls.SpamReport
import net.evvotec.sip.data.model.contact.mapper.CallLogDataMapper
import net.evvotec.sip.data.model.huntgroup.StatusByGUID
import net.evvotec.sip.data.utils.providers.RefreshableValueProvider
import net.evvotec.sip.di.application.user.UserScope
import net.evvotec.sip.domain.model.callhistory.CallEntry
import net.evvotec.sip.domain.model.callhistory.CallLogRecord
import net.evvotec.sip.domain.model.callhistory.CallLogRecordReason
import net.evvotec.sip.domain.repository.call.ICallHistoryRepository
import net.evvotec.sip.domain.repository.developer.settings.IAppConfigRepository
import net.evvotec.sip.ui.fragments.main.CallHistoryFragment
import net.evvotec.sip.utils.rx.Rx3Schedulers
import net.evvotec.sipdata.db.platform.BatchOperation
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.ILogger
import net.evvotec.sipdata.utils.log.lazyLogger
import net.evvotec.sipdata.utils.phone.PhoneUtils
import net.evvotec.sipdata.utils.time.TimeUtils

/**
 * One instance per user scope, so the three signals below are shared by every subscriber of that
 * user.
 */
@UserScope
class CallHistoryRepository(
    private val gateway: ICallHistoryGateway,
    private val callLogMapper: CallLogDataMapper,
    private val storage: CallHistoryStorage,
    private val database: CallDatabase,
    val dataManager: DataManagerCalls,
    private val appConfigRepository: IAppConfigRepository
) : ICallHistoryRepository {

    /**
     * Fired by doOnSuccess in requestCallHistory; observeCallCount and observeCalls tie their
     * refresh flowables to it.
     */
    private val refreshProcessor = PublishProcessor.create<Unit>()
    /**
     * Fired by syncHistory and markAllRead; queryMissedCallsCount re-reads the page size on each
     * event.
     */
    private val updateSubject = PublishSubject.create<Unit>()
    /**
     * Fired only by refreshHistory; as a PublishSubject it has no initial value and late
     * subscribers miss earlier events.
     */
    private val reloadSubject = PublishSubject.create<Unit>()

    private val logger: Lazy<ILogger> =
        lazyLogger(AppSoftwareLevel.Repository, AppFeature.User.Calls)

    override fun cleanUp() {
        // Each step runs in its own try, so a failed content-provider delete still lets the Room
        // tables be cleared, and errors are only logged.
        listOf<() -> Unit>(
            {
                with(BatchOperation(dataManager.contentResolver, "net.serverdata.ringscape.db")) {
                    DataManagerCalls.deleteCallRecord(this, null)
                    executeBatch()
                }
            },
            {
                database.clearAllTables()
            }
        ).forEach {
            try {
                it.invoke()
            } catch (exception: Exception) {
                logger.value.logThrowable(exception, null)
            }
        }
    }

    override fun observeHistory(): Observable<Unit> {
        return reloadSubject.subscribeOn(Rx3Schedulers.getIoScheduler())
    }

    override fun setSelectedTab(tab: CallHistoryFragment.CallsTab) {
        // Stores the enum name, which getSelectedTab turns back with valueOf.
        storage.prefs.setSortOrder(tab.name)
    }

    override fun observeCallCount(): Flowable<Int> {
        // The merged stream gives the provider's initial value and then its refresh values, which
        // follow refreshProcessor.
        val provider = RefreshableValueProvider(false, refreshProcessor) {
            dataManager.getCallsCount()
        }
        return Flowable.merge(provider.initialValueFlowable, provider.refreshFlowable)
            .subscribeOn(Rx3Schedulers.getIoScheduler())
    }

    override fun observeCalls(): Flowable<List<CallEntry>> {
        val provider = RefreshableValueProvider(false, refreshProcessor) {
            // Grouping runs on each refresh, over the full list read from dataManager.
            groupCalls(dataManager.getCalls())
        }
        return Flowable.merge(provider.initialValueFlowable, provider.refreshFlowable)
            .subscribeOn(Rx3Schedulers.getIoScheduler())
    }

    /**
     * Records arrive newest first. A record joins the entry above it when it is the same party as
     * that entry's last record and less than an hour older; otherwise it starts a new entry.
     */
    private fun groupCalls(records: List<CallLogRecord>): List<CallEntry> {
        val entries = ArrayList<CallEntry>()
        records.forEach { record ->
            val entry = entries.lastOrNull()
            // Compared with the entry's last record, not its first: records at 10:00, 9:15 and
            // 8:50 of one party all join, as each gap is under an hour, so one entry can span more
            // than an hour; a gap of exactly 60 minutes starts a new entry.
            if (entry != null && CallEntry.isSameCall(entry.lastRecord(), record) &&
                entry.lastRecord().date - record.date < TimeUnit.HOURS.toMillis(1)
            ) {
                entry.callLogRecords.add(record)
            } else {
                entries.add(CallEntry(record))
            }
        }
        return entries
    }

    override fun refreshHistory() {
        reloadSubject.onNext(Unit)
    }

    override fun syncHistory() {
        // Increments the stored counter before signalling, so queryMissedCallsCount subscribers
        // read the new value.
        storage.prefs.setPageSize(storage.prefs.getPageSize() + 1)
        updateSubject.onNext(Unit)
    }

    override fun requestCallHistory(page: Int, filterKey: String?): Single<Array<CallLogRecord>> {
        return (gateway.getCallHistory(page, filterKey) as Single<CallRecordsData>)
            .flatMap { dto ->
                val searchQuery = dto.mCallEntities.lastOrNull()?.mCallId
                // The call id of the page's last entity is saved when a filter was given or no
                // query is stored yet; getCurrentFilter returns it.
                if (searchQuery != null && (filterKey != null || storage.prefs.getSearchQuery().isNullOrEmpty())) {
                    storage.prefs.setSearchQuery(searchQuery!!)
                }
                val hgRequests = ArrayList<Single<Map<String, StatusByGUID>>>()
                val hgCallEntities = ArrayList<CallEntity>()
                // Only entities whose feature type is exactly "hg" get status lookups.
                hgCallEntities.addAll(dto.mCallEntities.filter { it.mFeatureCallType == "hg" })
                collectHgStatusRequests(hgCallEntities, hgRequests)
                if (hgRequests.isNotEmpty()) {
                    // zip waits for every status request, each on the IO scheduler; one failure
                    // fails the whole page.
                    Single.zip(hgRequests) { it.toList() }.map { hgMapStatusList ->
                        hgMapStatusList.forEach { hgMapStatus ->
                            @Suppress("UNCHECKED_CAST")
                            (hgMapStatus as Map<String, StatusByGUID>).forEach {
                                // Every entity whose mCallIdentity equals the map key is updated,
                                // so duplicates of one identity all get the same status.
                                dto.mCallEntities.forEach { entity ->
                                    if (entity.mCallIdentity == it.key) {
                                        entity.mHgStatus = it.value.status.uppercase()
                                        // A non-empty answeredBy name wins, else its number; a
                                        // missing answeredBy gives an empty string.
                                        entity.mHgAnsweredBy = it.value.answeredBy?.let { ared ->
                                            ared.name?.let { aredByName ->
                                                if (aredByName.isNotEmpty()) {
                                                    return@let aredByName
                                                }
                                                null
                                            }
                                                ?: ared.number
                                        }.orEmpty()
                                        // Only a positive account id is kept; zero, negative or
                                        // missing gives -1.
                                        entity.hgAnsweredAccountId =
                                            it.value.answeredBy?.accountId?.let { id ->
                                                if (id > 0) id else null
                                            } ?: -1
                                    }
                                }
                            }
                        }
                        dto
                    }
                } else {
                    // A page without hg entities skips the lookups and passes through unchanged.
                    Single.just(dto)
                }
            }
            .let {
                // Login is checked when requestCallHistory is called, not on subscription, so the
                // store step is fixed at assembly.
                if (CallScapeApp.isLoggedIn()) {
                    it.flatMap { callRecordsData ->
                        val isFirstPage = filterKey == null
                        Completable.fromAction {
                            dataManager.storeCalls(callRecordsData, isFirstPage)
                        }.toSingleDefault(callRecordsData)
                    }
                } else {
                    it
                }
            }
            .map {
                it.mCallEntities.map {
                    // Nullable hg strings become empty, so records never carry null hg fields.
                    CallLogRecord(
                        it.mCallId,
                        it.mDate,
                        it.mDuration,
                        it.mCallType,
                        it.mContactId,
                        it.mContactName,
                        it.mPhoneNumber,
                        CallLogRecordReason.fromReason(it.mReason),
                        it.mFeatureCallType.orEmpty(),
                        it.mCallIdentity,
                        it.mHgName.orEmpty(),
                        it.mHgStatus.orEmpty(),
                        it.mHgAnsweredBy.orEmpty(),
                        it.mHgClientName.orEmpty(),
                        it.hgAnsweredAccountId
                    )
                }.toTypedArray()
            }
            .let {
                if (CallScapeApp.isLoggedIn()) {
                    // Only records with both a phone number and a caller name go into the
                    // caller-name cache.
                    it.flatMap { records ->
                        database.getCNameDao().insertAll(
                            ArrayList(records.filter { it.phoneNumber.isNotEmpty() && it.callerName.isNotEmpty() }
                                .map {
                                    it.phoneNumber to it.callerName
                                }
                                .map { (numberOriginal, displayName) ->
                                    CNameEntity(
                                        numberOriginal = numberOriginal,
                                        displayName = displayName,
                                        numberInternational = if (PhoneUtils.hasDigits(numberOriginal)) {
                                            // Numbers with digits get an E.164 form using the
                                            // device locale's country; others store an empty
                                            // string.
                                            PhoneUtils.toE164(numberOriginal, Locale.getDefault().country)
                                        } else ""
                                    )
                                })
                        )
                            .toSingleDefault(records)
                    }
                } else it
            }
            .doOnSuccess { refreshProcessor.onNext(Unit) }
            .subscribeOn(Rx3Schedulers.getIoScheduler())
    }

    override fun queryMissedCallsCount(): Observable<Int> {
        // Emits the stored value once on subscription, then again for each updateSubject event.
        return Observable.merge(
            Observable.fromCallable { storage.prefs.getPageSize() },
            updateSubject
                .observeOn(Rx3Schedulers.getIoScheduler())
                .map { storage.prefs.getPageSize() }
        ).subscribeOn(Rx3Schedulers.getIoScheduler())
    }

    // Walks back from the newest call in 30-day windows, requesting hunt group statuses for up to 50 call identities at a time.
    private fun collectHgStatusRequests(
        hgCallEntities: ArrayList<CallEntity>,
        hgRequests: ArrayList<Single<Map<String, StatusByGUID>>>,
    ) {
        // Ends the recursion: each call handles one window and recurses on strictly older
        // entities, so the list shrinks every round.
        if (hgCallEntities.isNotEmpty()) {
            // The window runs from one hour after the first entity's date back 30 days: a first
            // call at day 100 10:00 gives day 70 11:00 to day 100 11:00.
            val maxDate = hgCallEntities.first().mDate + 60 * 60 * 1000
            val dateRange = Calendar.getInstance().apply {
                timeInMillis = maxDate
                add(Calendar.DAY_OF_YEAR, -30)
            }.timeInMillis
            // The first entity always falls in its own window, so processedItems is never empty
            // here and last() cannot fail.
            val processedItems = hgCallEntities.filter { it.mDate in dateRange..maxDate }
            // Identities are deduplicated and sent in groups of 50: 120 identities make three
            // requests of 50, 50 and 20, all with the same date range.
            processedItems.map { it.mCallIdentity }.distinct().chunked(50).forEach { chunk ->
                hgRequests.add(
                    (gateway.getHuntGroupStatuses(
                        TimeUtils.isoMillisFormat.format(Date(dateRange)),
                        TimeUtils.isoMillisFormat.format(Date(maxDate)),
                        chunk
                    ) as Single<Map<String, StatusByGUID>>).subscribeOn(Rx3Schedulers.getIoScheduler())
                )

            }
            // Takes entities older than the last in-window item; with newest-first input that is
            // the oldest one handled, so the next window starts below it.
            collectHgStatusRequests(
                hgCallEntities.filter { it.mDate < processedItems.last().mDate } as ArrayList<CallEntity>,
                hgRequests
            )
        }
    }

    override fun markAllRead() {
        // Clears the stored history preferences, then signals so queryMissedCallsCount re-reads.
        storage.prefs.clearCallHistory()
        updateSubject.onNext(Unit)
    }

    override fun getCurrentFilter(): String? {
        return storage.prefs.getSearchQuery()
    }

    override fun getSelectedTab(): CallHistoryFragment.CallsTab {
        // An empty stored order falls back to ALL; a name with no matching enum constant makes
        // valueOf throw.
        return storage.prefs.getSortOrder().takeIf { order ->
            order.isNotEmpty()
        }?.let {
            CallHistoryFragment.CallsTab.valueOf(it)
        } ?: CallHistoryFragment.CallsTab.ALL
    }

    override fun reportSpamCall(callLogRecord: CallLogRecord): Completable {
        val caller = Caller(callLogRecord.callerName, callLogRecord.phoneNumber)
        val callId = callLogRecord.callId
        val fromDate = TimeUtils.isoSecondsFormat.format(Date(callLogRecord.date))
        // The end time is the start plus the duration in seconds: a 90-second call ends 90000 ms
        // after start.
        val toDate = TimeUtils.isoSecondsFormat.format(
            Date(
                callLogRecord.date + TimeUnit.SECONDS.toMillis(
                    callLogRecord.duration
                )
            )
        )
        val call = Call(callId, caller, fromDate, toDate)
        // Feedback carries the report time, not the call time.
        val feedback = Feedback(TimeUtils.isoSecondsFormat.format(Date(System.currentTimeMillis())))
        // The gateway is called only on subscription, on the IO scheduler.
        return Single.just(SpamReport(call, feedback))
            .flatMapCompletable { spamReport -> gateway.reportSpamCall(spamReport) }
            .subscribeOn(Rx3Schedulers.getIoScheduler())
    }

}
