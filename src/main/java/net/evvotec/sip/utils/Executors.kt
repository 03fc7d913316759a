/*
 * Holds three fixed-size pools of non-daemon, normal-priority threads: one compression thread,
 * three priority threads and eight database threads.
 */
package net.evvotec.sip.utils

import org.apache.commons.lang3.concurrent.BasicThreadFactory
import java.util.concurrent.ExecutorService

object Executors {

    /**
     * One builder is shared by all three pools. Each pool sets its own naming pattern just before
     * build(), so the pools get separate thread names.
     */
    private val builder = BasicThreadFactory.Builder()
        .daemon(false)
        .priority(Thread.NORM_PRIORITY)

    val compressionExecutor: ExecutorService = java.util.concurrent.Executors.newFixedThreadPool(
        1,
        builder.namingPattern("compression-%d").build(),
    )

    val priorityExecutor: ExecutorService = java.util.concurrent.Executors.newFixedThreadPool(
        3,
        builder.namingPattern("priority-%d").build(),
    )

    val dbExecutor: ExecutorService = java.util.concurrent.Executors.newFixedThreadPool(
        8,
        builder.namingPattern("db-%d").build(),
    )
}
