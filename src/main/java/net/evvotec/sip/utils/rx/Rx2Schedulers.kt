/*
 * Gathers RxJava 2 schedulers in one object. Its IO accessors and background all return
 * Schedulers.io(), and getComputationScheduler uses the library's computation pool. Schedulers
 * backed by Executors are built lazily on first access.
 */
package net.evvotec.sip.utils.rx

import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers
import net.evvotec.sip.utils.Executors

object Rx2Schedulers {

    fun getComputationScheduler(): Scheduler = Schedulers.computation()

    fun getDbWorksScheduler(): Scheduler = dbWorksScheduler.value

    fun getIoScheduler(): Scheduler = Schedulers.io()

    val ioScheduler: Scheduler
        /**
         * The JVM name keeps this getter from clashing with getIoScheduler() in Java bytecode.
         */
        @JvmName("ioSchedulerValue")
        get() = getIoScheduler()

    fun io(): Scheduler = getIoScheduler()

    fun background(): Scheduler = getIoScheduler()

    /**
     * This is exposed as a Lazy, so callers read .value, and the executor is only wrapped on first
     * read.
     */
    val priorityWorksScheduler = lazy { Schedulers.from(Executors.priorityExecutor) }
    private val dbWorksScheduler = lazy { Schedulers.from(Executors.dbExecutor) }
    private val computationScheduler = lazy { Schedulers.from(Executors.compressionExecutor) }
}
