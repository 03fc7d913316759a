package net.evvotec.sip.data.repository.device

import io.reactivex.rxjava3.internal.operators.observable.ObservableInterval

/**
 * Supplies the interval stream, so the timer source can be replaced.
 */
interface TimerProvider {
    fun getInterval(): ObservableInterval
}
