/*
 * Base for ListenableFutures that are already finished when created: they always report done,
 * never cancelled, refuse cancellation, and subclasses supply only get(). Listeners run at once on
 * the given executor, and the timed get ignores its timeout.
 */
package net.evvotec.sip.utils.future

import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.lazyLogger

abstract class ImmediateFuture<V> : ListenableFuture<V> {

    private val logger by lazyLogger(AppSoftwareLevel.Utils, AppFeature.Common)

    final override fun addListener(runnable: Runnable?, executor: Executor) {
        try {
            // Runs right away since the result already exists; a RuntimeException from execute,
            // such as a rejection, is logged and swallowed instead of reaching the caller.
            executor.execute(runnable)
        } catch (e: RuntimeException) {
            logger.logThrowableWithObject(
                e,
                "RuntimeException while executing runnable $runnable with executor $executor",
                null
            )
        }
    }

    final override fun cancel(mayInterruptIfRunning: Boolean): Boolean {
        return false
    }

    @Throws(InterruptedException::class, ExecutionException::class)
    final override fun get(timeout: Long, unit: TimeUnit): V {
        return get()
    }

    final override fun isCancelled(): Boolean {
        return false
    }

    final override fun isDone(): Boolean {
        return true
    }
}
