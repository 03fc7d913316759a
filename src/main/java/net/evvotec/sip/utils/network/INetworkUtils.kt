package net.evvotec.sip.utils.network

/**
 * The device's current network, as the call and messaging code needs to know it.
 */
interface INetworkUtils {
    fun isConnected(): Boolean

    fun isConnectedWifi(): Boolean

    fun isNetworkAvailable(): Boolean

    /** Whether the phone may use cellular data at all. */
    fun isMobileDataEnabled(): Boolean

    /** A short description of the active network ("WIFI", "MOBILE/LTE", ...), "" without one. */
    fun getNetworkInfo(): String
}
