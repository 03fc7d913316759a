/*
 * Shared 600 ms delay used before IP-change retries and as the listener restart delay.
 */
package com.daldevo.usip.sdk.utils.network

internal const val DELAY_FOR_UPDATE_ACCESS_POINT_AFTER_CHANGE_IP = 600L
