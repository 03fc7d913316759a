/*
 * Dagger factory that picks which ICallsMonitor implementation to supply from the device's Android
 * version. It reads a Context and a TelephonyManager from providers first, then hands both to the
 * chosen monitor, so the two implementations share one constructor shape.
 */
package net.evvotec.anymeeting.meeting.di.data

import android.content.Context
import android.os.Build
import android.telephony.TelephonyManager
import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import net.evvotec.anymeeting.meeting.data.datasource.hardware.call.GsmCallsMonitor
import net.evvotec.anymeeting.meeting.data.datasource.hardware.call.ICallsMonitor
import net.evvotec.anymeeting.meeting.data.datasource.hardware.call.TelecomCallsMonitor

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class ConnectionServiceModule_ProvideCallsMonitorFactory(
    val module: ConnectionServiceModule,
    val contextProvider: Provider<Context>,
    val telephonyManagerProvider: Provider<TelephonyManager>
) : Factory<ICallsMonitor> {

    override fun get(): ICallsMonitor {
        val context = contextProvider.get()
        val telephonyManager = telephonyManagerProvider.get()
        // Build.VERSION_CODES.S is API level 31: a device on API 31 or later gets
        // TelecomCallsMonitor, while API 30 or lower gets GsmCallsMonitor.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            TelecomCallsMonitor(context, telephonyManager)
        } else {
            GsmCallsMonitor(context, telephonyManager)
        }
    }
}
