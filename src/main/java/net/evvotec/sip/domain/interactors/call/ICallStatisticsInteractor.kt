/*
 * Contract for the microphone state stream and for per-call SIP statistics, which may be null.
 */
package net.evvotec.sip.domain.interactors.call

import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Observable

import net.evvotec.sip.domain.model.sip.SipCallStatistics

interface ICallStatisticsInteractor {

    fun observeMicrophoneState(): Flowable<Int>

    fun observeCallStatistics(callId: Int): Observable<SipCallStatistics>?
}
