package net.evvotec.sip.service

import android.content.Context
import android.os.PowerManager
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.Logger
import net.evvotec.sipdata.utils.log.LoggerFactory
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledFuture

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
         * With one thread, scheduled release work runs one task at a time.
         */
        private val scheduler = Executors.newSingleThreadScheduledExecutor()

        /**
         * Created on first use. The partial lock keeps the CPU running and is tagged with this
         * class's simple name.
         */
        private val wakeLock: PowerManager.WakeLock by lazy {
            (context.getSystemService(Context.POWER_SERVICE) as PowerManager)
                .newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, WakeLockManager::class.java.simpleName)
        }

        @Volatile
        private var lastAcquireTime = 0L

        /**
         * Long.MAX_VALUE means no release deadline is set.
         */
        @Volatile
        private var releaseDeadline = Long.MAX_VALUE

        private var releaseTask: ScheduledFuture<*>? = null
}
