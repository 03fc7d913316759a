/*
 * Supplies the TimerProvider tick stream: Observable.interval emits 0, 1, 2 and onward every 3000
 * ms on the io scheduler, with the first tick after 3000 ms.
 */
package net.evvotec.sip.data.repository.device

import io.reactivex.rxjava3.core.Observable
import java.util.concurrent.TimeUnit
import net.evvotec.sip.utils.rx.Rx3Schedulers

class DefaultTimerProvider : TimerProvider {

    override fun getInterval(): Observable<Long> =
        Observable.interval(3000L, TimeUnit.MILLISECONDS, Rx3Schedulers.ioScheduler)
}
