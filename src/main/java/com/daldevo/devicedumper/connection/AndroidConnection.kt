/*
 * Reports the transport of the active network through ConnectivityManager, and for mobile data
 * narrows it to a radio technology through TelephonyManager. Both checks depend on permissions
 * held by the given PermissionHelperImplementation, which the Bluetooth details share.
 */
package com.daldevo.devicedumper.connection

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.telephony.TelephonyManager
import com.daldevo.devicedumper.PermissionHelperImplementation

/**
 * Network type of the active connection ("WIFI", "ETHERNET", "NONE", or for mobile data the
 * radio technology such as "LTE" when the phone-state permission is held, else "CELLULAR") and
 * the Bluetooth details. Any failure reports "unknown".
 */
class AndroidConnection(
    private val context: Context,
    private val permissionHelper: PermissionHelperImplementation
) : Connection {

    /**
     * Created once with the connection, using the same context and permission helper.
     */
    override val bluetooth: Bluetooth = AndroidBluetooth(context, permissionHelper)

    override val networkType: String
        get() {
            return try {
                // Throwing here lets the catch below turn a missing permission into "unknown", so
                // that case is never reported as "NONE".
                if (!permissionHelper.hasPermission("android.permission.ACCESS_NETWORK_STATE"))
                    throw RuntimeException("Access network state permission not granted")
                val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val capabilities = manager.getNetworkCapabilities(manager.activeNetwork)
                // The first matching branch wins: a network with both Wi-Fi and cellular
                // transports reports "WIFI".
                when {
                    capabilities == null -> "NONE"
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "WIFI"
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> "ETHERNET"
                    // Any exception thrown inside cellularType also ends in the catch below and
                    // gives "unknown".
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> cellularType()
                    else -> "OTHER"
                }
            } catch (error: Exception) {
                "unknown"
            }
        }

    private fun cellularType(): String {
        // Reading dataNetworkType needs READ_PHONE_STATE, so without it the label stays the
        // generic "CELLULAR".
        if (!permissionHelper.hasPermission("android.permission.READ_PHONE_STATE")) return "CELLULAR"
        val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        return when (tm.dataNetworkType) {
            TelephonyManager.NETWORK_TYPE_GPRS -> "GPRS"
            TelephonyManager.NETWORK_TYPE_EDGE -> "EDGE"
            TelephonyManager.NETWORK_TYPE_UMTS -> "UMTS"
            // All four HSPA variants are reported as one label.
            TelephonyManager.NETWORK_TYPE_HSDPA, TelephonyManager.NETWORK_TYPE_HSUPA,
            TelephonyManager.NETWORK_TYPE_HSPA, TelephonyManager.NETWORK_TYPE_HSPAP -> "HSPA"
            TelephonyManager.NETWORK_TYPE_LTE -> "LTE"
            // Any other value, including NETWORK_TYPE_UNKNOWN, falls through to "CELLULAR".
            TelephonyManager.NETWORK_TYPE_NR -> "NR"
            else -> "CELLULAR"
        }
    }
}
