/*
 * Adapts the battery broadcast receiver to IBatteryRepository: startMonitoring hands the given
 * Context to the receiver's unregisterLocal and keeps no state of its own.
 */
package net.evvotec.sip.data.repository.device

import android.content.Context
import android.os.BatteryManager
import net.evvotec.sip.broadcast.BatteryChangedBroadcastReceiver
import net.evvotec.sip.domain.repository.device.IBatteryRepository

class BatteryRepository(
    batteryManager: BatteryManager,
    private val batteryChangedReceiver: BatteryChangedBroadcastReceiver,
) : IBatteryRepository {

    override fun startMonitoring(context: Context) {
        batteryChangedReceiver.unregisterLocal(context)
    }
}
