/*
 * Feeds network changes from INetworkRepository to the registered InternetConnectionListeners.
 * start seeds the last known status, then subscribes to connectivity changes. Each change that
 * passes the filter becomes either an onInternetConnected call carrying the detected IP version or
 * an onInternetDisconnected call. stop disposes the subscription and forgets the status. Listeners
 * may be added or removed from any thread and are notified from copies of the set.
 */
package net.evvotec.sip.sip.usip

import com.daldevo.usip.sdk.utils.network.InternetConnectionListener
import com.daldevo.usip.sdk.utils.network.NetworkConnectionHandler
import com.daldevo.usip.sdk.utils.network.SupportedIPVersion
import io.reactivex.rxjava3.disposables.Disposable
import java.net.Inet4Address
import java.net.Inet6Address
import java.util.Collections
import net.evvotec.sip.domain.model.device.NetworkStatus
import net.evvotec.sip.domain.repository.device.INetworkRepository
import net.evvotec.sip.domain.repository.device.NETWORK_CHANGES_COMPARER
import net.evvotec.sip.domain.repository.device.ONLINE_PREDICATE
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.lazyLogger

class DefaultNetworkConnectionHandler(
    private val networkRepository: INetworkRepository
) : NetworkConnectionHandler {

    /**
     * Set by start and cleared by stop; only one subscription is kept at a time.
     */
    private var connectionObserver: Disposable? = null
    private val logger by lazyLogger(
        AppSoftwareLevel.DataSource.Network.State,
        AppFeature.User.Calls
    )

    /**
     * Synchronized so listeners can be added or removed from any thread.
     */
    private val listeners = Collections.synchronizedSet(mutableSetOf<InternetConnectionListener>())
    /**
     * Last status let through to listeners; null before start and after stop.
     */
    private var lastNetworkStatus: NetworkStatus? = null

    override fun isConnected(): Boolean {
        return networkRepository.isNetworkAvailable()
    }

    override fun start() {
        logger.logDebug("Start network observing for USip", null)

        // Seeded before subscribing, so the filter compares the first emission against the current
        // status.
        lastNetworkStatus = networkRepository
            .getNetworkStatus()

        // Disposing first stops a repeated start from leaving two subscriptions that both notify
        // listeners.
        connectionObserver?.dispose()
        // A new state passes only when ONLINE_PREDICATE does not hold between it and the last
        // status, and every state passes while no status is known. Errors are only logged, and
        // once the stream errors it ends, so no further changes arrive until start is called
        // again.
        connectionObserver = networkRepository
            .observeConnectivity(NETWORK_CHANGES_COMPARER)
            .filter { newNetworkState ->
                lastNetworkStatus?.let { !ONLINE_PREDICATE.test(newNetworkState, it) } ?: true
            }
            .subscribe(
                {
                    // Updated before notifying, so the next filter check compares against this
                    // state.
                    lastNetworkStatus = it

                    if (it.isInternetAvailable) {
                        // For each address family, link addresses, DNS servers and default routes
                        // are checked separately.
                        val hasInet4LinkAddress = it.addresses.any { it.address is Inet4Address }
                        val hasInet4Address = it.dnsServers.any { it is Inet4Address }
                        val hasInet4Route = it.routes.any { it.isDefaultRoute && it.destination.address is Inet4Address }
                        val hasInet6LinkAddress = it.addresses.any { it.address is Inet6Address }
                        val hasInet6Address = it.dnsServers.any { it is Inet6Address }
                        val hasInet6Route = it.routes.any { it.isDefaultRoute && it.destination.address is Inet6Address }

                        // A version counts only with a link address, an address and a default route of it
                        val hasIpv4 = hasInet4LinkAddress && hasInet4Address && hasInet4Route
                        val hasIpv6 = hasInet6LinkAddress && hasInet6Address && hasInet6Route

                        // If IPv6 is complete but IPv4 lacks a default route, the result is V6;
                        // when neither family is complete, V4 is still reported.
                        val ipVersion = if (hasIpv4 && hasIpv6) {
                            SupportedIPVersion.DUAL_STACK
                        } else if (hasIpv6) {
                            SupportedIPVersion.V6
                        } else {
                            SupportedIPVersion.V4
                        }

                        logger.logDebug("Call onInternetConnected for USip", null)
                        // The copy is taken under the set's lock because iterating a synchronized
                        // set needs manual locking. Callbacks run outside the lock, so a listener
                        // can remove itself while being notified.
                        synchronized(listeners) { listeners.toList() }.forEach {
                            it.onInternetConnected(ipVersion)
                        }
                    } else {
                        logger.logDebug("Call onInternetDisconnected for USip", null)
                        synchronized(listeners) { listeners.toList() }.forEach {
                            it.onInternetDisconnected()
                        }
                    }
                },
                { throwable ->
                    logger.logThrowableWithObject(
                        throwable,
                        "Exception occurred while observing network changes for USip",
                        null
                    )
                }
            )
    }

    override fun stop() {
        logger.logDebug("Stop network observing for USip", null)
        connectionObserver?.dispose()
        // Clearing the status makes the next start seed it again.
        lastNetworkStatus = null
        connectionObserver = null
    }

    override fun addListener(listener: InternetConnectionListener) {
        // Adding the same listener twice keeps a single entry, so it is notified once.
        listeners.add(listener)
    }

    override fun removeListener(listener: InternetConnectionListener) {
        listeners.remove(listener)
    }
}
