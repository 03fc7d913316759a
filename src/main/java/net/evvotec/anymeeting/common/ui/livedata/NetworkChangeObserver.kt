package net.evvotec.anymeeting.common.ui.livedata

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network

/**
 * Calls onChange when a network becomes available or is lost, between onResume and onPause.
 */
class NetworkChangeObserver(
    context: Context,
    private val onChange: () -> Unit
) : ConnectivityManager.NetworkCallback() {

    private val connectivityManager =
        context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    private var isRegistered = false

    /** Set by the listener constructor; told only when a network becomes available. */
    private var listener: Listener? = null

    constructor(context: Context?, listener: Listener) : this(requireNotNull(context), {}) {
        this.listener = listener
    }

    interface Listener {
        fun onNetworkAvailable()
    }

    fun onResume() {
        if (isRegistered) return
        // The default network callback reports the current network at once, so listening
        // starts with one change.
        connectivityManager.registerDefaultNetworkCallback(this)
        isRegistered = true
    }

    fun onPause() {
        if (!isRegistered) return
        isRegistered = false
        connectivityManager.unregisterNetworkCallback(this)
    }

    override fun onAvailable(network: Network) {
        onChange()
        listener?.onNetworkAvailable()
    }

    override fun onLost(network: Network) {
        onChange()
    }
}
