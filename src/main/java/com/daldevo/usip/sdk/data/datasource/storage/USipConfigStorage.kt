/*
 * Keeps SIP settings for the SDK. The NACK flag and the user agent are read and written under one
 * shared lock, and the debug flag is a plain field. Registration attempts are exposed as an
 * observable value that starts at DEFAULT_REGISTRATION_ATTEMPTS. reset clears only the NACK flag
 * and the user agent, and leaves the debug flag and the registration attempts value as they are.
 */
package com.daldevo.usip.sdk.data.datasource.storage

import com.daldevo.usip.sdk.utils.observable.UObservableValue

internal class USipConfigStorage(): SipConfigStorage {

    private var enabled: Boolean = false
    private var active: Boolean = false
    private val lock = Any()
    /**
     * observeRegistrationAttempts returns this same instance on every call, so all callers share
     * one value.
     */
    private val enabledValue = UObservableValue(DEFAULT_REGISTRATION_ATTEMPTS)
    private var userAgent: String = ""

    override fun isNackEnabled(): Boolean {
        return synchronized(lock) {
            enabled
        }
    }

    override fun setNackEnabled(value: Boolean) {
        synchronized(lock) {
            enabled = value
        }
    }

    override fun observeRegistrationAttempts(): UObservableValue<Int> {
        return enabledValue
    }

    override fun setDebugEnabled(value: Boolean) {
        active = value
    }

    override fun isDebugEnabled(): Boolean {
        return active
    }

    override fun setUserAgent(value: String) {
        synchronized(lock) {
            userAgent = value
        }
    }

    override fun getUserAgent(): String {
        return synchronized(lock) {
            userAgent
        }
    }

    /**
     * Goes through the setters so that each field is written under the lock.
     */
    override fun reset() {
        setNackEnabled(false)
        setUserAgent("")
    }
}

/** Registration attempts before any registration sets its own number. */
private const val DEFAULT_REGISTRATION_ATTEMPTS = 3
