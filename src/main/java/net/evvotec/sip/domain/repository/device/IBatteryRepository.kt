/*
 * Starts battery monitoring with an Android Context from the caller.
 */
package net.evvotec.sip.domain.repository.device

import android.content.Context

interface IBatteryRepository {
    fun startMonitoring(context: Context)
}
