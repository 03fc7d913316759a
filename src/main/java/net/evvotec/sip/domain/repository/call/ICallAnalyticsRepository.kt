/*
 * Records call events as Int codes, holds analytics info that can be read or reset, and sends
 * statistics lists or an info object.
 */
package net.evvotec.sip.domain.repository.call

import io.reactivex.rxjava3.core.Completable

import net.evvotec.sip.domain.model.sip.CallAnalyticsInfo
import net.evvotec.sip.service.CallStatistics

interface ICallAnalyticsRepository {
    fun recordCallEvent(event: Int)
    fun getAnalyticsInfo(): CallAnalyticsInfo?
    fun resetAnalytics()
    fun sendEvents(events: List<CallStatistics>)
    /**
     * The Completable is nullable, so callers must handle a null return before subscribing.
     */
    fun sendAnalytics(info: CallAnalyticsInfo): Completable?
}
