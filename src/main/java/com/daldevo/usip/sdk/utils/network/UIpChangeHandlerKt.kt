/*
 * Milliseconds used both as the retry wait and as restartLisDelay.
 */
package com.daldevo.usip.sdk.utils.network

internal const val DELAY = 600L
