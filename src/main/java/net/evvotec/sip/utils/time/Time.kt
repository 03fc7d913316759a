/*
 * System-backed ITime: time since boot including deep sleep, and wall-clock milliseconds since the
 * epoch.
 */
package net.evvotec.sip.utils.time

import android.os.SystemClock

class Time : ITime {

    override fun getElapsedRealtime(): Long = SystemClock.elapsedRealtime()
    override fun getCurrentTimeMillis(): Long = System.currentTimeMillis()
}
