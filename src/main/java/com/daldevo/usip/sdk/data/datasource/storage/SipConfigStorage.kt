/*
 * Declares SIP settings: the debug and NACK flags, the user agent string, an observable count of
 * registration attempts, and a reset for all of them.
 */
package com.daldevo.usip.sdk.data.datasource.storage

import com.daldevo.usip.sdk.utils.observable.UObservableValue

interface SipConfigStorage {
    fun observeRegistrationAttempts(): UObservableValue<Int>

    fun isDebugEnabled(): Boolean
    fun setDebugEnabled(enabled: Boolean)

    fun setNackEnabled(enabled: Boolean)
    fun isNackEnabled(): Boolean

    fun setUserAgent(userAgent: String)
    fun getUserAgent(): String
    fun reset()
}
