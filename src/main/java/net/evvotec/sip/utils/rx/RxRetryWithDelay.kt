/*
 * Retry handler for retryWhen. Each error from the attempts stream either emits a timer after
 * DELAY_DEFAULT units of timeUnit, which triggers a resubscription, or passes the error on once
 * the counter reaches its limit.
 */
package net.evvotec.sip.utils.rx

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

class RxRetryWithDelay(
    private val timeUnit: TimeUnit,
) : Function<Observable<out Throwable>, Observable<*>> {

    companion object {
        private const val RETRY_COUNT_DEFAULT = 20
        private const val DELAY_DEFAULT = 1000L
    }

    /**
     * Shared by every stream using this instance and never reset, so an instance allows 19 retries
     * in total; the 20th error gives 20, fails the check and is rethrown.
     */
    private val retryCount: AtomicInteger = AtomicInteger()

    override fun apply(attempts: Observable<out Throwable>): Observable<*> {
        return attempts.flatMap { throwable ->
            if (retryCount.incrementAndGet() < RETRY_COUNT_DEFAULT) {
                Observable.timer(
                    DELAY_DEFAULT,
                    timeUnit,
                    Rx3Schedulers.getIoScheduler()
                )
            } else {
                Observable.error(throwable)
            }
        }
    }
}
