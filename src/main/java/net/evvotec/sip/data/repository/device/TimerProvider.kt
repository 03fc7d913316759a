/*
 * Declares a source of periodic Long ticks as an Rx Observable.
 */
package net.evvotec.sip.data.repository.device

import io.reactivex.rxjava3.core.Observable

interface TimerProvider {
    fun getInterval(): Observable<Long>
}
