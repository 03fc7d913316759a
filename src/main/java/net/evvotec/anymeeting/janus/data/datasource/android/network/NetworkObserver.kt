/*
 * Combines the type and bandwidth observers behind INetworkObserver. fetchCurrentStatus registers
 * both as ConnectivityManager callbacks on the main thread. Their isActive and isRegistered flags
 * make repeated calls register only once, and each call then pushes a fresh bandwidth reading.
 * stop reverses both registrations and cancels any pending bandwidth job. Each observer is handled
 * in its own try block, so a failure on one is logged without skipping the other.
 */
package net.evvotec.anymeeting.janus.data.datasource.android.network

import android.net.NetworkCapabilities

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

import net.evvotec.anymeeting.janus.data.datasource.network.INetworkObserver
import net.evvotec.anymeeting.janus.data.model.settings.Bandwidth
import net.evvotec.anymeeting.janus.data.model.settings.NetworkType

class NetworkObserver(
    private val typeObserver: NetworkTypeObserver,
    private val bandwidthObserver: NetworkBandwidthObserver
) : INetworkObserver {

    /**
     * This is the bandwidth observer's own flow object, so consumers see every value it publishes.
     */
    override val connectionState: MutableStateFlow<Bandwidth?> = bandwidthObserver.bandwidthState

    override fun observeChanges(): Flow<NetworkType> {
        return typeObserver.networkTypeState
    }

    override fun stop() {
        with(typeObserver) {
            try {
                if (isActive) {
                    // The flag is cleared before the calls, so if unregistering throws, a later
                    // stop skips this block.
                    isActive = false

                    // fetchCurrentStatus adds typeObserver both as a default-network-active
                    // listener and as a network callback, so both are removed here.
                    connectivityManager.removeDefaultNetworkActiveListener(this)
                    connectivityManager.unregisterNetworkCallback(this)

                    logger.d("release")
                }
            } catch (e: Throwable) {
                logger.w("release fail", e)
            }
        }

        with(bandwidthObserver) {
            try {
                if (isRegistered) {
                    isRegistered = false

                    connectivityManager.unregisterNetworkCallback(this)

                    logger.d("released")
                }
                // This runs regardless of the flag, so any pending debounce job is cancelled.
                bandwidthJob?.cancel()
            } catch (e: Throwable) {
                logger.w("release failed", e)
            }
        }
    }

    override suspend fun fetchCurrentStatus() {
        withContext(Dispatchers.Main) {

            with(typeObserver) {
                try {
                    if (!isActive) {
                        isActive = true

                        logState()

                        connectivityManager.registerNetworkCallback(request, this)
                        connectivityManager.addDefaultNetworkActiveListener(this)

                        logger.d("started")
                    }
                } catch (e: Throwable) {
                    logger.w("start fail", e)
                }
            }

            with(bandwidthObserver) {
                try {
                    if (!isRegistered) {
                        isRegistered = true

                        // Registered twice, as the default-network callback and for
                        // internet-capable networks. An IllegalArgumentException from the second
                        // registration is logged without undoing the first or the flag.
                        connectivityManager.registerDefaultNetworkCallback(this)
                        try {
                            connectivityManager.registerNetworkCallback(request, this)
                        } catch (e: IllegalArgumentException) {
                            logger.w("start fail", e)
                        }

                        logger.d("started")
                    }

                    // Reads bandwidth directly instead of waiting for a callback. Missing
                    // capabilities report 0 in both directions, and with no active network the
                    // state stays unchanged.
                    val network = connectivityManager.activeNetwork
                    if (network != null) {
                        val networkCapabilities: NetworkCapabilities? =
                            connectivityManager.getNetworkCapabilities(network)
                        updateBandwidth(
                            networkCapabilities?.linkDownstreamBandwidthKbps ?: 0,
                            networkCapabilities?.linkUpstreamBandwidthKbps ?: 0
                        )
                    }
                } catch (e: Throwable) {
                    logger.w("start fail", e)
                }
            }
        }
    }
}
