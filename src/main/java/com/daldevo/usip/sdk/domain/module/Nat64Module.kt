/*
 * Bridges SIP module registration to native code, using an atomic flag so that repeated register
 * or unregister calls do nothing until the opposite call has run.
 */
package com.daldevo.usip.sdk.domain.module

import java.util.concurrent.atomic.AtomicBoolean

internal class Nat64Module constructor(
    private val extraLogsCheck: suspend () -> Boolean,
) : SipModule {

    private val registered = AtomicBoolean(false)

    override suspend fun register() {
        if (!registered.compareAndSet(false, true)) return

        registerModule()

        // The suspend check runs on every fresh registration, so the extra-logs setting follows
        // whatever the check returns at that moment.
        if (extraLogsCheck()) enableExtraLogs() else disableExtraLogs()
    }

    override fun unregister() {
        if (!registered.compareAndSet(true, false)) return

        unregisterModule()
    }

    private external fun registerModule()
    private external fun unregisterModule()

    private external fun enableExtraLogs()
    private external fun disableExtraLogs()

    companion object {

        init {
            System.loadLibrary("usip")
        }
    }
}
