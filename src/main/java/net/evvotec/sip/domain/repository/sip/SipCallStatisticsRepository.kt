/*
 * Tracks call statistics keyed by an Int call id, with start, save and stop calls for each id.
 * observeCallStats may return null instead of an Observable, so callers must handle that case.
 */
package net.evvotec.sip.domain.repository.sip

import io.reactivex.rxjava3.core.Observable
import net.evvotec.sip.domain.model.sip.CallStats
import net.evvotec.sip.domain.model.sip.SipCallStatistics

interface SipCallStatisticsRepository {

    fun startCallStats(callId: Int)

    fun observeCallStats(callId: Int): Observable<SipCallStatistics>?

    fun saveCallStats(callId: Int, callStats: CallStats)

    fun stopCallStats(callId: Int)

    fun clear()
}
