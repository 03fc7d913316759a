/*
 * Contract for a connectivity monitor that is started, stopped, queried and notifies registered
 * listeners.
 */
package com.daldevo.usip.sdk.utils.network

interface NetworkConnectionHandler {
    fun isConnected(): Boolean
    fun start()
    fun stop()
    fun addListener(listener: InternetConnectionListener)
    fun removeListener(listener: InternetConnectionListener)
}
