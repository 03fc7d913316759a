/*
 * Internal three-value connection state: unknown, connected or disconnected.
 */
package com.daldevo.usip.sdk.utils.network

internal enum class NetworkState {
    UNKNOWN,
    CONNECTED,
    DISCONNECTED
}
