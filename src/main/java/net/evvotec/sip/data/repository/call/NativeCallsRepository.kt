/*
 * Decides whether calls can use the device's native telephony path, which needs both the telephony
 * system feature and the stored user setting. The feature check runs once on first use and the
 * lazy delegate caches it. The setting is read from global storage on every call.
 */
package net.evvotec.sip.data.repository.call

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import net.evvotec.sip.data.datasource.storages.IGlobalStorage
import net.evvotec.sip.domain.repository.call.INativeCallsRepository
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.ILogger
import net.evvotec.sipdata.utils.log.lazyLogger

class NativeCallsRepository(
    val context: Context,
    private val globalStorage: IGlobalStorage
) : INativeCallsRepository {
    private val logger: ILogger by lazyLogger(AppSoftwareLevel.Domain, AppFeature.User.Calls)
    private val telephonyAvailable = lazy {
        context.packageManager.hasSystemFeature(PackageManager.FEATURE_TELEPHONY)
    }

    override fun hasNativeCalls(): Boolean {
        return telephonyAvailable.value && globalStorage.isNativeCallsEnabled()
    }

    override fun clearNativeCalls() {
        // Only logs the inputs and the result of hasNativeCalls and changes no state. Reading the
        // values here also triggers the lazy telephony check.
        logger.logObjectDebug(
            "Check can use connection service? " +
                    "Build.MANUFACTURER=${Build.MANUFACTURER} " +
                    "&& mIsDeviceTelephonyAvailable=${telephonyAvailable.value} " +
                    "&& setting = ${globalStorage.isNativeCallsEnabled()} " +
                    "result = ${hasNativeCalls()}",
            null
        )
    }
}
