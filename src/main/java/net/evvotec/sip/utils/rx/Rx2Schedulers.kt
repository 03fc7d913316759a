package net.evvotec.sip.utils.rx

import io.reactivex.Scheduler
import io.reactivex.internal.schedulers.ExecutorScheduler
import io.reactivex.schedulers.Schedulers
import net.evvotec.sip.utils.Executors

object Rx2Schedulers {

    fun getComputationScheduler(): Scheduler = Schedulers.computation()

    /**
     * The scheduler is built on the first call and then reused. Kotlin's default lazy is
     * synchronized, so concurrent first calls share one instance.
     */
    fun getDbWorksScheduler(): Scheduler = dbWorksScheduler.value

    fun getIoScheduler(): Scheduler = Schedulers.io()

    private val priorityWorksScheduler = lazy { ExecutorScheduler(Executors.priorityWorksExecutor) }
    private val dbWorksScheduler = lazy { ExecutorScheduler(Executors.dbWorksExecutor) }
    private val computationScheduler = lazy { ExecutorScheduler(Executors.computationExecutor) }
}
