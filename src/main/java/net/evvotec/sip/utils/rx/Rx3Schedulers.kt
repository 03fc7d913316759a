/*
 * Central access to RxJava 3 schedulers, offered three ways: lazy holders, static methods for Java
 * callers, and Kotlin properties. Most entry points go through getIoScheduler,
 * getComputationScheduler, getSecondScheduler or getMainThreadScheduler. Changing one of those
 * changes every alias built on it.
 */
package net.evvotec.sip.utils.rx

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers

object Rx3Schedulers {
    /**
     * The three holders resolve the computation, single and io schedulers on the first read of
     * value.
     */
    @JvmField
    val firstLazyScheduler : Lazy<Scheduler> = lazy { Schedulers.computation() }
    @JvmField
    val secondLazyScheduler : Lazy<Scheduler> = lazy { Schedulers.single() }
    @JvmField
    val thirdLazyScheduler : Lazy<Scheduler> = lazy { Schedulers.io() }

    /** The same holders under the names other callers use. */
    @JvmField
    val lazyScheduler: Lazy<Scheduler> = secondLazyScheduler
    @JvmField
    val lazyInstance: Lazy<Scheduler> = secondLazyScheduler

    @JvmStatic
    fun getComputationScheduler(): Scheduler = Schedulers.computation()

    /**
     * Reads firstLazyScheduler, so it returns the computation scheduler, not the single-thread one
     * behind secondLazyScheduler.
     */
    @JvmStatic
    fun getSecondScheduler(): Scheduler = firstLazyScheduler.value

    @JvmStatic
    fun getIoScheduler(): Scheduler = Schedulers.io()

    @JvmStatic
    fun getMainThreadScheduler(): Scheduler = AndroidSchedulers.mainThread()

    @JvmStatic
    fun io(): Scheduler = getIoScheduler()

    @JvmStatic
    fun computation(): Scheduler = getComputationScheduler()

    @JvmStatic
    fun ioScheduler(): Scheduler = getIoScheduler()

    @JvmStatic
    fun computationScheduler(): Scheduler = getComputationScheduler()

    @JvmStatic
    fun secondScheduler(): Scheduler = getSecondScheduler()

    /** Background work runs on the io pool. */
    @JvmStatic
    fun background(): Scheduler = getIoScheduler()

    /** One thread, so work runs in the order it is scheduled. */
    @JvmStatic
    fun sequencial(): Scheduler = secondLazyScheduler.value

    @JvmStatic
    fun ui(): Scheduler = getMainThreadScheduler()

    /**
     * Properties mirror the methods above, and each getter gets its own JVM name.
     */
    val io: Scheduler
        @JvmName("ioProperty") get() = getIoScheduler()

    val computation: Scheduler
        @JvmName("computationProperty") get() = getComputationScheduler()

    /**
     * JvmName is required here and on computationScheduler and secondScheduler: their default
     * getters would be getIoScheduler, getComputationScheduler and getSecondScheduler, which clash
     * with the functions of those names.
     */
    val ioScheduler: Scheduler
        @JvmName("ioSchedulerProperty") get() = getIoScheduler()

    val computationScheduler: Scheduler
        @JvmName("computationSchedulerProperty") get() = getComputationScheduler()

    val secondScheduler: Scheduler
        @JvmName("secondSchedulerProperty") get() = getSecondScheduler()

    val mainScheduler: Scheduler
        @JvmName("mainSchedulerProperty") get() = getMainThreadScheduler()
}
