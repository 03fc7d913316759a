/*
 * Keeps one BehaviorSubject per call id, so each observer of a call gets that call's latest mapped
 * statistics as soon as it subscribes. startCallStats must run first; until then saves are dropped
 * and observeCallStats returns null. stopCallStats and clear complete the subjects, which ends
 * their streams.
 */
package net.evvotec.sip.data.repository.sip

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import javax.inject.Singleton
import net.evvotec.sip.domain.model.sip.SipCallStatistics
import net.evvotec.sip.domain.model.sip.CallStats
import net.evvotec.sip.domain.model.sip.SipCallStatisticsMapper
import net.evvotec.sip.domain.repository.sip.SipCallStatisticsRepository

@Singleton
class DefaultSipCallStatisticsRepository(
    private val statisticMapper: SipCallStatisticsMapper
) :
    SipCallStatisticsRepository {

    private val subjects = hashMapOf<Int, BehaviorSubject<SipCallStatistics>>()

    override fun saveCallStats(callId: Int, stats: CallStats) {
        // Stats for a call id that was never started, or was already stopped, are dropped without
        // error.
        subjects[callId]?.onNext(statisticMapper.mapCallStatistics(stats))
    }

    override fun observeCallStats(callId: Int): Observable<SipCallStatistics>? =
        subjects[callId]

    override fun startCallStats(callId: Int) {
        val subject = BehaviorSubject.create<SipCallStatistics>()
        // Starting the same id again replaces the earlier subject, so its subscribers get no
        // further values.
        subjects[callId] = subject
        // Seeds a zeroed snapshot so a new subscriber receives a value before the first real save.
        subject.onNext(
            statisticMapper.mapCallStatistics(
                CallStats(null, null, 0L, 0L, 0L, 0L, 0L, 0L, 0, 0, 0, 0, -1, 0, 0.0, 0.0, false)
            )
        )
    }

    override fun stopCallStats(callId: Int) {
        subjects.remove(callId)?.onComplete()
    }

    override fun clear() {
        // Completes every stream before the map is emptied, so no observer is left waiting.
        subjects.forEach { entry -> entry.value.onComplete() }
        subjects.clear()
    }
}
