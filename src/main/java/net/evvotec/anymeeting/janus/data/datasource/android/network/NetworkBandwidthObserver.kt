/*
 * Publishes the active network's link bandwidth as a StateFlow. Each capability callback restarts
 * a one-second debounce job on a background scope. When the job fires, it switches to the main
 * thread, checks that the reporting network is still the active one, and passes its downstream and
 * upstream estimates to updateBandwidth. NetworkObserver registers and unregisters this callback
 * through isRegistered and cancels bandwidthJob.
 */
package net.evvotec.anymeeting.janus.data.datasource.android.network

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

import net.evvotec.anymeeting.janus.data.model.settings.Bandwidth
import net.evvotec.logger.AppLogger
import net.evvotec.logger.LoggerFactory

class NetworkBandwidthObserver(
    val connectivityManager: ConnectivityManager
) : ConnectivityManager.NetworkCallback() {

    val logger: AppLogger = LoggerFactory.createLogger(
        "NetworkBandwidthObserver",
        "Network connection"
    )

    val request: NetworkRequest = NetworkRequest.Builder()
        .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        .build()

    val scope = CoroutineScope(Dispatchers.Default)

    /**
     * Starts as null until the first update, then holds the latest bandwidth.
     */
    val bandwidthState = MutableStateFlow<Bandwidth?>(null)

    var bandwidthJob: Job? = null

    var isRegistered = false

    override fun onCapabilitiesChanged(
        network: Network,
        networkCapabilities: NetworkCapabilities
    ) {
        super.onCapabilitiesChanged(network, networkCapabilities)

        // Cancelling the pending job means a burst of changes within a second publishes only once,
        // from the last callback.
        bandwidthJob?.cancel()
        // Debounce capability changes, then publish only if the network is still the active one
        bandwidthJob = scope.launch {
            delay(1000)
            launch(Dispatchers.Main) {
                val networkNow = connectivityManager.activeNetwork

                if (networkNow != null && networkNow.networkHandle == network.networkHandle) {
                    updateBandwidth(
                        networkCapabilities.linkDownstreamBandwidthKbps,
                        networkCapabilities.linkUpstreamBandwidthKbps
                    )
                }
            }
        }
    }

    fun updateBandwidth(downstream: Int, upstream: Int) {
        logger.d("Network caps changed dn:$downstream, up:$upstream")

        // Bandwidth takes upstream first, the reverse of this method's parameter order.
        bandwidthState.value = Bandwidth(upstream, downstream)
    }
}
