package com.daldevo.usip.sdk.data.datasource.storage

import com.daldevo.usip.sdk.utils.observable.UObservableValue

internal class USipConfigStorage(): SipConfigStorage {

    private var enabled: Boolean = false
    private var active: Boolean = false
    /**
     * This lock guards enabled and userAgent.
     */
    private val lock = Any()
    private val enabledValue = UObservableValue<Boolean>()
    private var userAgent: String = ""

    override fun isKeepAliveEnabled(): Boolean {
        return active
    }

    override fun setKeepAliveEnabled(value: Boolean) {
        synchronized(lock) {
            enabled = value
        }
    }

    override fun observeConfig(): UObservableValue<Boolean> {
        return enabledValue
    }

    override fun setDebugEnabled(value: Boolean) {
        active = value
    }

    override fun isDebugEnabled(): Boolean {
        return synchronized(lock) {
            enabled
        }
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
     * Goes through the locked setters. The debug flag is left unchanged.
     */
    override fun reset() {
        setKeepAliveEnabled(false)
        setUserAgent("")
    }
}
