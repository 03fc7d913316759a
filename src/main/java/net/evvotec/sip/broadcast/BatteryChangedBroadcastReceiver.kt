/*
 * Turns system battery-changed broadcasts into BatteryStatus values and pushes each one to
 * batteryStatusSubject, so subscribers get a percentage rather than raw extras. Unregistering is
 * reference-counted through requestCount: each call to unregisterLocal lowers the count, and only
 * the call that brings it to zero hands off to the base class.
 */
package net.evvotec.sip.broadcast

import android.content.Context
import android.content.Intent
import android.os.BatteryManager
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.concurrent.atomic.AtomicInteger
import javax.inject.Inject
import net.evvotec.sip.domain.model.device.BatteryStatus
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.lazyLogger

class BatteryChangedBroadcastReceiver
    @Inject constructor() : BaseBroadcastReceiver() {
    private val logger by lazyLogger(AppSoftwareLevel.Broadcast, AppFeature.Common)
    private val requestCount = AtomicInteger(0)
    // PublishSubject replays nothing, so a subscriber only sees statuses that arrive after it
    // subscribes.
    val batteryStatusSubject = PublishSubject.create<BatteryStatus>()

    override fun unregisterLocal(context: Context?) {
        logger.logObjectDebug(
            "Request for unregister battery changed broadcast receiver. " +
                "Total requests count: ${requestCount.get()}.",
            null
        )
        // The receiver is shared, so it is only unregistered once the last request is released.
        if (requestCount.decrementAndGet() == 0) {
            logger.logObjectDebug("Unregister battery broadcast receiver.", null)
            super.unregisterLocal(context)
        }
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent == null) {
            return
        }
        when (intent.action) {
            Intent.ACTION_BATTERY_CHANGED -> {
                val level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
                val scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1)
                // The level is scaled to 0–100 against the reported scale. For example, level 45
                // and scale 50 give 4500 / 50.0 = 90.0, which toInt then truncates to 90.
                val percentage = (level * 100) / scale.toFloat()
                val status = BatteryStatus(percentage.toInt())
                logger.logObjectDebug("New battery status: $status", null)
                batteryStatusSubject.onNext(status)
            }
        }
    }
}
