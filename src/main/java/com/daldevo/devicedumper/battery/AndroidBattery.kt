/*
 * Reads the battery charge as a percentage string from the sticky ACTION_BATTERY_CHANGED
 * broadcast, and recomputes it on every read.
 */
package com.daldevo.devicedumper.battery

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager

class  AndroidBattery(private val context: Context) :Battery{

    override val level: String
        get() {
            return try {
                val ifilter = IntentFilter(Intent.ACTION_BATTERY_CHANGED)
                // Registering a null receiver returns the last sticky intent without subscribing.
                val batteryStatus: Intent? = context.registerReceiver(null, ifilter)!!
                val level: Int = batteryStatus!!.getIntExtra(BatteryManager.EXTRA_LEVEL, -1) ?: -1
                val scale: Int = batteryStatus.getIntExtra(BatteryManager.EXTRA_SCALE, -1) ?: -1
                // Scales to 0–100 with integer division: level 45, scale 50 gives 90. A missing
                // extra (-1) or a zero scale gives -1.
                val batteryLevel = if (level >= 0 && scale > 0) {
                    level * 100 / scale
                } else {
                    -1
                }
                batteryLevel.toString()
            } catch (error: Exception) {
                "unknown"
            }
    }

}
