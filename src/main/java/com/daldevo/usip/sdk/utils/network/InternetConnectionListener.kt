/*
 * Callback contract for gaining a connection with a given IP version, or losing it.
 */
package com.daldevo.usip.sdk.utils.network

interface InternetConnectionListener {
    fun onInternetConnected(ipVersion: SupportedIPVersion)
    fun onInternetDisconnected()
}
