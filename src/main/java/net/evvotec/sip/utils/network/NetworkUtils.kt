/*
 * Answers connectivity questions from the active network that ConnectivityManager reports at the
 * moment of each call, and the mobile-data question from TelephonyManager; no answer is cached.
 */
package net.evvotec.sip.utils.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Build
import android.telephony.TelephonyManager
import net.evvotec.sip.data.datasource.storages.IGlobalStorage

/**
 * [INetworkUtils] over the system connectivity and telephony services.
 */
class NetworkUtils(
    private val context: Context,
    private val storage: IGlobalStorage
) : INetworkUtils {

    /**
     * Looked up on every access; null when the service is missing or is not a ConnectivityManager,
     * and the callers then answer false or an empty string.
     */
    private val connectivityManager: ConnectivityManager?
        get() = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager

    @Suppress("DEPRECATION")
    private fun activeNetwork(): NetworkInfo? = connectivityManager?.activeNetworkInfo

    @Suppress("DEPRECATION")
    override fun isConnected(): Boolean = activeNetwork()?.isConnected == true

    @Suppress("DEPRECATION")
    override fun isConnectedWifi(): Boolean {
        val info = activeNetwork() ?: return false
        // Being connected is not enough: a connected mobile network returns false.
        return info.isConnected && info.type == ConnectivityManager.TYPE_WIFI
    }

    /**
     * Same answer as isConnected, so a network that is not connected counts as unavailable.
     */
    override fun isNetworkAvailable(): Boolean = isConnected()

    /**
     * Asks telephony where it can (API 26 and up, with the phone-state permission); a device that
     * cannot tell counts as allowing data.
     */
    override fun isMobileDataEnabled(): Boolean {
        // Without a telephony service the phone is taken to have no mobile data.
        val telephony = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
            ?: return false
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                telephony.isDataEnabled
            } catch (e: SecurityException) {
                // Without permission to read phone state the answer falls back to allowing data,
                // as on versions before 26.
                true
            }
        } else {
            true
        }
    }

    @Suppress("DEPRECATION")
    override fun getNetworkInfo(): String {
        val info = activeNetwork() ?: return ""
        val subtype = info.subtypeName
        return if (subtype.isNullOrEmpty()) info.typeName else "${info.typeName}/$subtype"
    }
}
