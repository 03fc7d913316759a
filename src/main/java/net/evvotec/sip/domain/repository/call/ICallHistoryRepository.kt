package net.evvotec.sip.domain.repository.call

import io.reactivex.rxjava3.internal.operators.completable.CompletableSubscribeOn
import io.reactivex.rxjava3.internal.operators.flowable.FlowableSubscribeOn
import io.reactivex.rxjava3.internal.operators.observable.ObservableSubscribeOn
import io.reactivex.rxjava3.internal.operators.single.SingleSubscribeOn

import net.evvotec.sip.domain.model.callhistory.CallLogRecord
import net.evvotec.sip.ui.fragments.main.CallHistoryFragment

/**
 * Streams returned here use subscribeOn, so subscription work runs on a scheduler rather than the
 * caller's thread.
 */
interface ICallHistoryRepository {
    /**
     * Observe call count
     */
    fun observeCallCount(): FlowableSubscribeOn<*>

    /**
     * The stored missed calls count, then again on each update
     */
    fun queryMissedCallsCount(): io.reactivex.rxjava3.core.Observable<Int>

    /**
     * Observe call history
     */
    fun observeCalls(): ObservableSubscribeOn<*>

    /**
     * Fetch call log for given type
     */
    fun fetchCallLog(sinceMessageId: Int, callType: String): SingleSubscribeOn<*>
    /**
     * The tab is nullable in both directions, so the selection can be cleared by passing null.
     */
    fun getSelectedTab(): CallHistoryFragment.CallsTab?
    fun setSelectedTab(callsTab: CallHistoryFragment.CallsTab?)
    fun markAllRead()
    fun getCurrentFilter(): String
    /**
     * Both the record and the returned Completable are nullable; check the result before
     * subscribing.
     */
    fun deleteCallLog(callLog: CallLogRecord?): CompletableSubscribeOn?

    /**
     * Observe all call history records
     */
    fun observeHistory(): ObservableSubscribeOn<*>
    fun refreshHistory()

    /**
     * Clear all call history records
     */
    fun clearHistory()

    /**
     * Sync call history
     */
    fun syncHistory()
}
