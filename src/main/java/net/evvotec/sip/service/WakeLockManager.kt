/*
 * Keeps the CPU awake through one partial wake lock, which can be held with no end or until a
 * deadline that only moves later. Timed holds schedule a release on a single-thread scheduler, and
 * that release runs only if its deadline is still current. Every method that touches the lock is
 * synchronized on the manager. A Wi-Fi lock field is kept for the service that owns it.
 */
package net.evvotec.sip.service

import android.content.Context
import android.net.wifi.WifiManager
import android.os.PowerManager
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.Logger
import net.evvotec.sipdata.utils.log.LoggerFactory
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

class WakeLockManager(
    val context: Context,
    private val analyticsHelper: WakeLockAnalyticsHelper,
) {

    val logger: Logger = LoggerFactory.getLogger(
        context,
        AppSoftwareLevel.Service,
        AppFeature.User.Calls,
    )

        /**
         * Runs the delayed release tasks scheduled by the timed acquireCpu.
         */
        private val scheduler = Executors.newSingleThreadScheduledExecutor()

        /**
         * Created on first use and tagged with the class name.
         */
        private val wakeLock: PowerManager.WakeLock by lazy {
            (context.getSystemService(Context.POWER_SERVICE) as PowerManager)
                .newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, WakeLockManager::class.java.simpleName)
        }

        @Volatile
        internal var lastAcquireTime = 0L

        @Volatile
        internal var releaseDeadline = Long.MAX_VALUE

        private var releaseTask: ScheduledFuture<*>? = null

    /**
     * Created and released by its holder, the softphone service, which keeps Wi-Fi up while it runs.
     */
    @JvmField
    var wifiLock: WifiManager.WifiLock? = null

    /**
     * Holds the CPU awake with no release deadline, until releaseCpu.
     */
    @Synchronized
    fun acquireCpu() {
        // cancel(false) does not stop a task that is already running; releaseCpuIfDue then finds a
        // changed deadline and does nothing.
        releaseTask?.cancel(false)
        releaseTask = null
        releaseDeadline = Long.MAX_VALUE
        lastAcquireTime = System.currentTimeMillis()
        if (!wakeLock.isHeld) {
            wakeLock.acquire()
        }
    }

    /**
     * Holds the CPU awake for at least timeoutMs. A later call can only push the release further
     * out; releaseCpu ends it at once.
     */
    @Synchronized
    fun acquireCpu(timeoutMs: Long) {
        // lastAcquireTime moves forward even when the call returns early, so the release log
        // measures from the latest acquire.
        lastAcquireTime = System.currentTimeMillis()
        val deadline = lastAcquireTime + timeoutMs
        if (!wakeLock.isHeld) {
            wakeLock.acquire()
            releaseDeadline = deadline
        } else if (releaseDeadline != Long.MAX_VALUE && deadline > releaseDeadline) {
            releaseDeadline = deadline
        } else {
            return
        }
        logger.debug("CPU wakelock held until $releaseDeadline", null)
        releaseTask?.cancel(false)
        // Each task carries its own deadline, so a replaced task that still runs sees a mismatch
        // and releases nothing.
        releaseTask = scheduler.schedule({ releaseCpuIfDue(deadline) }, timeoutMs, TimeUnit.MILLISECONDS)
    }

    @Synchronized
    fun releaseCpu() {
        // Clears any pending timed release, so a later timed acquire starts from a fresh deadline.
        releaseTask?.cancel(false)
        releaseTask = null
        releaseDeadline = Long.MAX_VALUE
        if (wakeLock.isHeld) {
            wakeLock.release()
            logger.debug("CPU wakelock released after ${System.currentTimeMillis() - lastAcquireTime} ms", null)
        }
    }

    @Synchronized
    private fun releaseCpuIfDue(deadline: Long) {
        // Releases only if no later acquire has replaced or removed this deadline.
        if (releaseDeadline == deadline) {
            releaseCpu()
        }
    }
}
