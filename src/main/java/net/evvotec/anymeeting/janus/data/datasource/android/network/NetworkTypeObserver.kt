/*
 * Tracks whether the active network is Wi-Fi, cellular or neither as a StateFlow. Every capability
 * change, lost network and network-active event recomputes the type from the currently active
 * network, not from the network passed in. The logging helpers dump details of the active network
 * and of all known networks. NetworkObserver registers this observer with its request and as a
 * default-network-active listener, toggling isActive.
 */
package net.evvotec.anymeeting.janus.data.datasource.android.network

import android.net.ConnectivityManager
import android.net.LinkProperties
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.net.NetworkRequest

import kotlinx.coroutines.flow.MutableStateFlow

import net.evvotec.anymeeting.janus.data.model.settings.NetworkType
import net.evvotec.logger.AppLogger
import net.evvotec.logger.LoggerFactory

class NetworkTypeObserver(
    val connectivityManager: ConnectivityManager
) : ConnectivityManager.NetworkCallback(),
    ConnectivityManager.OnNetworkActiveListener {

    val logger: AppLogger = LoggerFactory.createLogger(
        "NetworkTypeObserver",
        "Network connection"
    )

    /**
     * Either transport matches, so both Wi-Fi and cellular networks trigger callbacks.
     */
    val request: NetworkRequest = NetworkRequest.Builder()
        .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
        .build()

    /**
     * Initialized from the live state at construction, so it holds the current type before any
     * callback arrives.
     */
    val networkTypeState = MutableStateFlow(currentNetworkType())

    var isActive = false

    fun currentNetworkType(): NetworkType {
        val currentNetworkCapabilities = connectivityManager.activeNetwork?.let {
            connectivityManager.getNetworkCapabilities(it)
        }
        // Wi-Fi is checked first, so a network reporting both transports counts as WIFI; no active
        // network or no capabilities gives NONE.
        return when {
            currentNetworkCapabilities != null &&
                currentNetworkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> {
                NetworkType.WIFI
            }
            currentNetworkCapabilities != null &&
                currentNetworkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> {
                NetworkType.CELLULAR
            }
            else -> {
                NetworkType.NONE
            }
        }
    }

    fun logNetwork(prefix: String, network: Network?) {
        if (network != null) {
            val networkInfo: NetworkInfo? = connectivityManager.getNetworkInfo(network)

            val netCaps: NetworkCapabilities? = connectivityManager.getNetworkCapabilities(network)
            val netLinkProperties: LinkProperties? =
                connectivityManager.getLinkProperties(network)

            logger.d("Network $prefix \n" +
                    "\tnetInfo:$networkInfo,\n" +
                    "\tnetCaps $netCaps,\n" +
                    "\tnetLinkProperties $netLinkProperties")
        }
    }

    fun logState() {
        logger.d("Proxy: ${connectivityManager.defaultProxy}")
        logNetwork("active", connectivityManager.activeNetwork)
        // Logs each known network with its position as the prefix, for example "0" or "1".
        connectivityManager.allNetworks.forEachIndexed { index, network ->

            logNetwork(index.toString(), network)
        }
    }

    override fun onCapabilitiesChanged(
        network: Network,
        networkCapabilities: NetworkCapabilities
    ) {
        super.onCapabilitiesChanged(network, networkCapabilities)
        networkTypeState.value = currentNetworkType()

        logNetwork("caps changed", network)
    }

    override fun onLost(lostNetwork: Network) {
        // The lost network is not consulted; the type comes from whatever network is active now.
        networkTypeState.value = currentNetworkType()
    }

    override fun onNetworkActive() {
        networkTypeState.value = currentNetworkType()
    }
}
