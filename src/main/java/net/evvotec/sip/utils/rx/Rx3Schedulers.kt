package net.evvotec.sip.utils.rx

import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * Lazy holders create nothing until their value is first read.
 */
object Rx3Schedulers {
    val firstLazyScheduler : Lazy<Scheduler> = lazy { Schedulers.computation() }
    val secondLazyScheduler : Lazy<Scheduler> = lazy { Schedulers.single() }
    val thirdLazyScheduler : Lazy<Scheduler> = lazy { Schedulers.io() }

    fun getComputationScheduler(): Scheduler = Schedulers.computation()

    /**
     * Reads firstLazyScheduler, so this returns the computation scheduler.
     */
    fun getSecondScheduler(): Scheduler = firstLazyScheduler.value

    fun getIoScheduler(): Scheduler = Schedulers.io()
}
