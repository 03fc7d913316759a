/*
 * Connection listener that can also be told to drop its pending work.
 */
package com.daldevo.usip.sdk.utils.network

interface IpChangeHandler : InternetConnectionListener {
    fun clear()
}
