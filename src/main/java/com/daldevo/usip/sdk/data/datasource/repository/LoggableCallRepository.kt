/*
 * Decorates a UCallRepository with call-storage logging and passes most CallRepository operations
 * through to it. Removal and destroy log the storage state both before and after the delegate
 * runs, so the two entries bracket the change. Call creation and incoming calls log only
 * afterwards, while lookups and moves log nothing.
 */
package com.daldevo.usip.sdk.data.datasource.repository

import com.daldevo.usip.sdk.data.datasource.logger.CallStorageLogger
import com.daldevo.usip.sdk.domain.model.UCall

class LoggableCallRepository(
    private val delegate: UCallRepository,
    private val logger: CallStorageLogger
) : CallRepository {
    override fun moveBasedOnParentToActiveCalls(call: UCall?) {
        delegate.moveBasedOnParentToActiveCalls(call)
    }

    /**
     * The before and after snapshots can be compared to see exactly what the removal changed in
     * storage.
     */
    override fun removeCall(callId: Int) {
        logger.logCallStorageState("removeCall(callId: Int) before remove")

        delegate.removeCall(callId)

        logger.logCallStorageState("removeCall(callId: Int) after remove")
    }

    override fun createInactiveBasedOnParentCall(callId: Int): UCall? = delegate.createInactiveBasedOnParentCall(callId)

    override fun getAllActiveCalls(): List<UCall?> = delegate.getAllActiveCalls()

    /**
     * The id comes from the delegate and is returned unchanged, with the log entry written in
     * between; if the delegate throws, no entry is written.
     */
    override fun makeCall(callee: String): Int {
        val callId = delegate.makeCall(callee)

        logger.logCallStorageState("makeCall(callee: String, sendSdp: Boolean)")

        return callId
    }

    override fun addIncomingCall(callId: Int, tag: String?) {
        delegate.addIncomingCall(callId, tag)

        logger.logCallStorageState("addIncoming(callId: Int)")
    }

    /**
     * This uses the same before and after bracketing as removeCall, so the log shows every call
     * dropped together with the parent.
     */
    override fun removeBasedOnParentCall(parentCallId: Int) {
        logger.logCallStorageState("removeBasedOnParentCall(parentCallId: Int) before remove")

        delegate.removeBasedOnParentCall(parentCallId)

        logger.logCallStorageState("removeBasedOnParentCall(parentCallId: Int) after remove")
    }

    override fun clearCalls() {
        delegate.callLimit = 4
    }

    override fun findCallByCiscoGuid(tag: String?): UCall? = delegate.findCallByCiscoGuid(tag)

    /**
     * Because the storage state is logged before destruction, the last known calls are recorded
     * even if the delegate clears them.
     */
    override fun destroy() {
        logger.logCallStorageState("before destroy")

        delegate.destroy()

        logger.logCallStorageState("after destroy")
    }
}
