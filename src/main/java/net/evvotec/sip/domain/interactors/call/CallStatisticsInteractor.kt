/*
 * Passes two streams through for the call screen: microphone state from the mic repository, and
 * SIP statistics for a given call id. The statistics stream can be null, as the repository's
 * return type allows, so callers must check it.
 */
package net.evvotec.sip.domain.interactors.call

import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Observable

import net.evvotec.sip.domain.repository.device.IMicRepository
import net.evvotec.sip.domain.repository.sip.SipCallStatisticsRepository
import net.evvotec.sip.domain.model.sip.SipCallStatistics

class CallStatisticsInteractor constructor(
    private val sipCallStatisticsRepository: SipCallStatisticsRepository,
    private val micRepository: IMicRepository
) : ICallStatisticsInteractor {

    override fun observeMicrophoneState(): Flowable<Int> = micRepository.observeMicState()

    override fun observeCallStatistics(callId: Int): Observable<SipCallStatistics>? =
        sipCallStatisticsRepository.observeCallStats(callId)
}
