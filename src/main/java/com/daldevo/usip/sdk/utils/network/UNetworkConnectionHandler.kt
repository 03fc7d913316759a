/*
 * Tracks the device's default network between start() and stop() and turns ConnectivityManager
 * callbacks into deduplicated connect and disconnect notifications. start() seeds networkState and
 * lastIpVersion from the active network, then registers a default-network callback. Link-property
 * changes from that callback go to onConnected and losses go to onDisconnected, and both compare
 * against the stored state before notifying. stop() unregisters the callback and resets the state
 * to UNKNOWN, while ipVersionOf derives the reported version from a link's addresses, DNS servers
 * and default routes.
 */
package com.daldevo.usip.sdk.utils.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.LinkProperties
import android.net.Network
import android.net.NetworkCapabilities
import java.net.Inet4Address
import java.net.Inet6Address
import java.util.Collections

/**
 * Watches the default network through ConnectivityManager between start() and stop() and tells the
 * listeners when internet comes (with the IP version the link supports) and goes.
 */
class UNetworkConnectionHandler(context: Context) : NetworkConnectionHandler {

    private val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    /**
     * Synchronized because network callbacks arrive on a system thread, apart from the threads
     * that call addListener and removeListener.
     */
    private val listeners = Collections.synchronizedSet(mutableSetOf<InternetConnectionListener>())
    private var networkState = NetworkState.UNKNOWN
    private var lastIpVersion: SupportedIPVersion? = null
    private var networkCallback: ConnectivityManager.NetworkCallback? = null

    override fun isConnected(): Boolean {
        // A missing active network or capabilities object counts as not connected; only
        // NET_CAPABILITY_INTERNET is checked, not whether the network was validated.
        val network = connectivityManager.activeNetwork ?: return false
        val capabilities = connectivityManager.getNetworkCapabilities(network) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    override fun start() {
        // Unregisters the callback of an earlier start(), so repeated starts never keep two
        // callbacks registered.
        stop()
        // Seeded with the current state, so the callbacks that registering replays notify nobody;
        // only later changes reach the listeners.
        val linkProperties = connectivityManager.activeNetwork?.let { connectivityManager.getLinkProperties(it) }
        // Both the internet capability and link properties are needed to seed CONNECTED; otherwise
        // the seed is DISCONNECTED, so an early onLost stays silent while the first link-property
        // callback announces the connection.
        if (isConnected() && linkProperties != null) {
            networkState = NetworkState.CONNECTED
            lastIpVersion = ipVersionOf(linkProperties)
        } else {
            networkState = NetworkState.DISCONNECTED
        }
        val callback = object : ConnectivityManager.NetworkCallback() {
            override fun onLinkPropertiesChanged(network: Network, linkProperties: LinkProperties) {
                // Every link-property change is treated as connected; onConnected drops repeats,
                // so a change that keeps the IP version notifies nobody, while a V4 link that
                // gains complete IPv6 support reports DUAL_STACK.
                onConnected(ipVersionOf(linkProperties))
            }

            override fun onLost(network: Network) {
                onDisconnected()
            }
        }
        // Kept so stop() unregisters exactly this callback.
        networkCallback = callback
        connectivityManager.registerDefaultNetworkCallback(callback)
    }

    override fun stop() {
        networkCallback?.let { connectivityManager.unregisterNetworkCallback(it) }
        networkCallback = null
        networkState = NetworkState.UNKNOWN
        lastIpVersion = null
    }

    override fun addListener(listener: InternetConnectionListener) {
        listeners.add(listener)
    }

    override fun removeListener(listener: InternetConnectionListener) {
        listeners.remove(listener)
    }

    private fun onConnected(ipVersion: SupportedIPVersion) {
        // Notifies when coming from DISCONNECTED or UNKNOWN, or when the IP version changed while
        // already connected.
        if (networkState == NetworkState.CONNECTED && lastIpVersion == ipVersion) return
        networkState = NetworkState.CONNECTED
        lastIpVersion = ipVersion
        // Iterates over a copy, so a listener that adds or removes listeners inside its callback
        // does not alter this pass.
        listeners.toList().forEach { it.onInternetConnected(ipVersion) }
    }

    private fun onDisconnected() {
        // Repeated losses notify once; coming from CONNECTED or UNKNOWN both lead to a
        // notification.
        if (networkState == NetworkState.DISCONNECTED) return
        networkState = NetworkState.DISCONNECTED
        lastIpVersion = null
        listeners.toList().forEach { it.onInternetDisconnected() }
    }

    /** A version counts only with a link address, a DNS server and a default route of it; else V4. */
    private fun ipVersionOf(linkProperties: LinkProperties): SupportedIPVersion {
        val hasIpv4 = linkProperties.linkAddresses.any { it.address is Inet4Address } &&
            linkProperties.dnsServers.any { it is Inet4Address } &&
            linkProperties.routes.any { it.isDefaultRoute && it.destination.address is Inet4Address }
        val hasIpv6 = linkProperties.linkAddresses.any { it.address is Inet6Address } &&
            linkProperties.dnsServers.any { it is Inet6Address } &&
            linkProperties.routes.any { it.isDefaultRoute && it.destination.address is Inet6Address }
        // Example: a link with an IPv6 address, DNS server and default route plus only a bare IPv4
        // address gives V6; adding an IPv4 DNS server and an IPv4 default route makes it
        // DUAL_STACK.
        return when {
            hasIpv4 && hasIpv6 -> SupportedIPVersion.DUAL_STACK
            hasIpv6 -> SupportedIPVersion.V6
            else -> SupportedIPVersion.V4
        }
    }
}
