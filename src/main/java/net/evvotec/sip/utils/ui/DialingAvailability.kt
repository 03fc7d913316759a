/*
 * Holds the user-scoped application context with a lazily fetched TelephonyManager and logger, and
 * tells whether the SIM is ready with a usable GSM signal. Both lazies resolve on first access, so
 * constructing this class performs no system-service lookup.
 */
package net.evvotec.sip.utils.ui

import android.content.Context
import android.os.Build
import android.telephony.CellSignalStrengthGsm
import android.telephony.TelephonyManager
import net.evvotec.sip.di.application.user.UserScope
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.ILogger
import net.evvotec.sipdata.utils.log.lazyLogger

@UserScope
class DialingAvailability(
    val appContext: Context,
) {

    val telephonyManager: Lazy<TelephonyManager?> = lazy {
        appContext.getSystemService(TelephonyManager::class.java)
    }

    val logger: Lazy<ILogger> = lazyLogger(
        AppSoftwareLevel.UI.Navigation, AppFeature.User.Calls
    )

    fun hasUsableCellSignal(): Boolean {
        // A missing TelephonyManager gives a null state, which also fails this check.
        if (telephonyManager.value?.simState != TelephonyManager.SIM_STATE_READY) {
            return false
        }

        // ASU level of the first GSM cell, -1 when unknown
        val signalStrength = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            telephonyManager.value?.signalStrength
                ?.getCellSignalStrengths(CellSignalStrengthGsm::class.java)
                ?.firstNotNullOfOrNull { it }
                ?.asuLevel ?: -1
        } else {
            @Suppress("DEPRECATION")
            telephonyManager.value?.signalStrength?.gsmSignalStrength ?: -1
        }
        // Only ASU values 5 through 31 pass; for example, 12 passes, while the -1 fallback for an
        // unknown reading always fails.
        return signalStrength in 5 .. 31
    }
}
