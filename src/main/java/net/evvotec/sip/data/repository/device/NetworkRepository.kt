/*
 * Turns Android connectivity queries and default-network callbacks into NetworkStatus snapshots,
 * either on demand or as an Rx stream shared by all subscribers. The repository registers itself
 * as the default-network callback when the first subscriber arrives and unregisters when the last
 * one leaves. An atomic counter tracks the subscribers, and it changes only under the instance
 * lock. Each callback rebuilds a snapshot of the currently active network, or sends a fixed
 * offline snapshot when the active network is lost, and pushes it into a subject. Each subscriber
 * filters that subject with its own comparer. removeAllDefaultNetworkRequestCallbacks resets the
 * counter and unregisters no matter how many subscribers remain.
 */
package net.evvotec.sip.data.repository.device

import android.net.ConnectivityManager
import android.net.LinkProperties
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Build
import android.telephony.TelephonyManager
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.concurrent.atomic.AtomicInteger
import java.util.function.BiPredicate
import net.evvotec.sip.domain.model.device.NetworkStatus
import net.evvotec.sip.domain.model.device.NetworkStatus.Type.Cellular
import net.evvotec.sip.domain.model.device.NetworkStatus.Type.Offline
import net.evvotec.sip.domain.model.device.NetworkStatus.Type.Vpn
import net.evvotec.sip.domain.model.device.NetworkStatus.Type.WiFi
import net.evvotec.sip.domain.repository.device.INetworkRepository
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.lazyLogger

/**
 * The instance is its own NetworkCallback, so every register and unregister call passes this same
 * object, and only one registration exists at a time.
 */
class NetworkRepository(private val connectivityManager: ConnectivityManager) : ConnectivityManager.NetworkCallback(), INetworkRepository {

    private val logger by lazyLogger(AppSoftwareLevel.DataSource.Network.State, AppFeature.Common)

    /**
     * Counts current subscribers of getNetworkChanges. Decrements are clamped so the value never
     * drops below zero.
     */
    private val listenerCount = AtomicInteger(0)
    /**
     * A PublishSubject does not replay, so a new subscriber sees nothing until the next callback
     * fires. Call getNetworkStatus to get the current state right away.
     */
    private val statusSubject = PublishSubject.create<NetworkStatus>()

    /**
     * Takes a fresh snapshot on every call, so true means the active network has a VPN, WiFi or
     * cellular transport, even if internet is not validated.
     */
    override fun isNetworkAvailable() = getNetworkStatus().run { type != Offline }

    /**
     * Each subscriber gets its own distinct filter, where a comparer result of true means the two
     * values are equal and the new one is dropped. For example, a comparer that only compares type
     * suppresses updates where only bandwidth changed.
     */
    override fun getNetworkChanges(distinctComparer: BiPredicate<NetworkStatus, NetworkStatus>): Observable<NetworkStatus> = statusSubject
        .distinctUntilChanged { previous, current -> distinctComparer.test(previous, current) }
        .doOnSubscribe {
            // This takes the same monitor as the @Synchronized methods, so registering cannot
            // interleave with unregistering. The log prints the count before it is incremented.
            synchronized(this) {
                logger.logWarning("Start listening network changes. Total listeners count: ${listenerCount.get()}.", null)
                // The callback is registered only for the first subscriber
                if (listenerCount.incrementAndGet() == 1) connectivityManager.registerDefaultNetworkCallback(this)
            }
        }
        .doOnTerminate { stopListeningNetworkChanges() }
        .doOnDispose { stopListeningNetworkChanges() }

    override fun getNetworkStatus(): NetworkStatus {
        return buildNetworkStatus(connectivityManager.activeNetwork)
    }

    /**
     * A null network gives null capabilities and link properties, which yields Offline with empty
     * sets and null metrics.
     */
    fun buildNetworkStatus(network: Network?): NetworkStatus {
        val networkCapabilities = connectivityManager.getNetworkCapabilities(network)
        val linkProperties = connectivityManager.getLinkProperties(network)

        // Order matters: VPN is tested first, so a VPN running over WiFi is reported as Vpn. The
        // Network's hash code is passed to the type.
        val type = when {
            networkCapabilities?.hasTransport(NetworkCapabilities.TRANSPORT_VPN) == true -> Vpn(network.hashCode())
            networkCapabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true -> WiFi(network.hashCode())
            networkCapabilities?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) == true -> {
                Cellular(
                    connectivityManager.getNetworkInfo(network)?.run {
                        when (subtype) {
                            TelephonyManager.NETWORK_TYPE_UNKNOWN -> Cellular.SubType.UNKNOWN
                            TelephonyManager.NETWORK_TYPE_CDMA -> Cellular.SubType.CDMA
                            TelephonyManager.NETWORK_TYPE_EDGE -> Cellular.SubType.EDGE
                            TelephonyManager.NETWORK_TYPE_EVDO_0 -> Cellular.SubType.EVDO_0
                            TelephonyManager.NETWORK_TYPE_EVDO_A -> Cellular.SubType.EVDO_A
                            TelephonyManager.NETWORK_TYPE_EVDO_B -> Cellular.SubType.EVDO_B
                            TelephonyManager.NETWORK_TYPE_GPRS -> Cellular.SubType.GPRS
                            TelephonyManager.NETWORK_TYPE_GSM -> Cellular.SubType.GSM
                            TelephonyManager.NETWORK_TYPE_HSDPA -> Cellular.SubType.HSDPA
                            TelephonyManager.NETWORK_TYPE_HSPA -> Cellular.SubType.HSPA
                            TelephonyManager.NETWORK_TYPE_HSUPA -> Cellular.SubType.HSUPA
                            TelephonyManager.NETWORK_TYPE_LTE -> Cellular.SubType.LTE
                            TelephonyManager.NETWORK_TYPE_NR -> Cellular.SubType.NR
                            TelephonyManager.NETWORK_TYPE_TD_SCDMA -> Cellular.SubType.TD_SCDMA
                            TelephonyManager.NETWORK_TYPE_IWLAN -> Cellular.SubType.IWLAN
                            TelephonyManager.NETWORK_TYPE_1xRTT -> Cellular.SubType._1xRTT
                            TelephonyManager.NETWORK_TYPE_EHRPD -> Cellular.SubType.EHRPD
                            TelephonyManager.NETWORK_TYPE_HSPAP -> Cellular.SubType.HSPAP
                            TelephonyManager.NETWORK_TYPE_UMTS -> Cellular.SubType.UMTS
                            else -> Cellular.SubType.UNKNOWN
                        }
                    } ?: Cellular.SubType.UNKNOWN
                )
            }
            else -> Offline
        }

        // INTERNET is the capability the network declares, while VALIDATED is set once the system
        // has confirmed that connectivity works. Either can be true without the other.
        val hasInternet = networkCapabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
        val isValidated = networkCapabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) == true

        // nat64prefix is read only on API 30 and above, and signal strength only on API 29 and
        // above. Older devices get null for both.
        return NetworkStatus(
            type = type,
            isInternetAvailable = hasInternet,
            isInternetValid = isValidated,
            addresses = linkProperties?.linkAddresses?.toSet() ?: emptySet(),
            dnsServers = linkProperties?.dnsServers?.toSet() ?: emptySet(),
            dnsDomainsSearchPath = linkProperties?.domains ?: "",
            nat64prefix = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) linkProperties?.nat64Prefix else null,
            bandwidthDownKbps = networkCapabilities?.linkDownstreamBandwidthKbps,
            bandwidthUpKbps = networkCapabilities?.linkUpstreamBandwidthKbps,
            signalStrength = (
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                    networkCapabilities?.signalStrength
                else null
                ).let {
                // The unspecified sentinel becomes null, so a null signal strength covers old API
                // levels, missing capabilities and an unreported value alike.
                if (it == NetworkCapabilities.SIGNAL_STRENGTH_UNSPECIFIED) null else it
            },
            routes = linkProperties?.routes?.toSet() ?: emptySet()
        )
    }

    /**
     * getAndUpdate returns the previous value, so unregistering happens only on the step from 1 to
     * 0. A count of 2 becomes 1 with no call, and a count already at 0 stays 0 and does nothing.
     */
    @Synchronized
    fun stopListeningNetworkChanges() {
        logger.logWarning("Stop listening network changes. Total listeners count: ${listenerCount.get()}.", null)
        // The callback is unregistered once the last subscriber is gone
        if (listenerCount.getAndUpdate { if (it > 0) it - 1 else 0 } == 1) connectivityManager.unregisterNetworkCallback(this)
    }

    /**
     * Unregisters the shared callback at once, whatever the number of listeners left.
     */
    @Synchronized
    override fun removeAllDefaultNetworkRequestCallbacks() {
        // Unregisters only if a registration exists. Subscribers that are still attached later
        // call stopListeningNetworkChanges, find 0 and do nothing.
        if (listenerCount.getAndSet(0) > 0) connectivityManager.unregisterNetworkCallback(this)
    }

    /**
     * The status is built for the active network, not for the network passed in. An unrelated
     * network coming up therefore re-emits the active network's snapshot.
     */
    override fun onAvailable(network: Network) {
        val activeNetwork = connectivityManager.activeNetwork
        val networkStatus = buildNetworkStatus(activeNetwork)

        // The branch affects only the log message; both cases emit the same snapshot.
        if (network == activeNetwork) {
            logger.logDebug("Active network became available. Active network: $networkStatus", null)
        } else {
            logger.logDebug("Other network became available. Active network: $networkStatus", null)
        }
        statusSubject.onNext(networkStatus)
    }

    override fun onLost(network: Network) {
        val activeNetwork = connectivityManager.activeNetwork
        // When the lost network is the active one, a hand-built offline snapshot with every field
        // empty or null is emitted, without querying the manager.
        if (network == activeNetwork) {
            logger.logDebug("Active network was lost. Send offline event.", null)
            statusSubject.onNext(
                NetworkStatus(
                    type = Offline,
                    isInternetAvailable = false,
                    isInternetValid = false,
                    addresses = emptySet(),
                    dnsServers = emptySet(),
                    dnsDomainsSearchPath = "",
                    nat64prefix = null,
                    bandwidthDownKbps = null,
                    bandwidthUpKbps = null,
                    signalStrength = null,
                    routes = emptySet()
                )
            )
        } else {
            // Another network was lost, so the snapshot of whatever is still active is emitted.
            val networkStatus = buildNetworkStatus(activeNetwork)
            logger.logDebug("Network was lost. Active network: $networkStatus", null)
            statusSubject.onNext(networkStatus)
        }
    }

    /**
     * The capabilities passed in are ignored, and the active network is queried again, even if the
     * change belongs to another network.
     */
    override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
        val networkStatus = buildNetworkStatus(connectivityManager.activeNetwork)
        logger.logDebug("Network capabilities changed. Active network: $networkStatus", null)
        statusSubject.onNext(networkStatus)
    }

    /**
     * As with capability changes, the argument is ignored and the active network's snapshot is
     * rebuilt.
     */
    override fun onLinkPropertiesChanged(network: Network, linkProperties: LinkProperties) {
        val networkStatus = buildNetworkStatus(connectivityManager.activeNetwork)
        logger.logDebug("Network link properties changed. Active network: $networkStatus", null)
        statusSubject.onNext(networkStatus)
    }
}
