package net.evvotec.sip.domain.repository.call

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

import net.evvotec.sip.domain.model.callhistory.CallEntry
import net.evvotec.sip.domain.model.callhistory.CallLogRecord
import net.evvotec.sip.ui.fragments.main.CallHistoryFragment

/**
 * Streams returned here use subscribeOn, so subscription work runs on a scheduler rather than the
 * caller's thread.
 */
interface ICallHistoryRepository {
    /**
     * Clear all call history records
     */
    fun cleanUp()

    /**
     * Observe call history: emits each time the history is to be reloaded
     */
    fun observeHistory(): Observable<Unit>
    fun setSelectedTab(tab: CallHistoryFragment.CallsTab)

    /**
     * Observe call count
     */
    fun observeCallCount(): Flowable<Int>

    /**
     * Observe the stored calls grouped into entries, newest first: emits on subscribe and again
     * after each fetched page
     */
    fun observeCalls(): Flowable<List<CallEntry>>
    fun refreshHistory()

    /**
     * Sync call history
     */
    fun syncHistory()

    /**
     * Fetch one page of the call log, filtered by the given key
     */
    fun requestCallHistory(page: Int, filterKey: String?): Single<Array<CallLogRecord>>

    /**
     * The stored missed calls count, then again on each update
     */
    fun queryMissedCallsCount(): Observable<Int>
    fun markAllRead()
    fun getCurrentFilter(): String?
    fun getSelectedTab(): CallHistoryFragment.CallsTab
    fun reportSpamCall(callLogRecord: CallLogRecord): Completable
}
