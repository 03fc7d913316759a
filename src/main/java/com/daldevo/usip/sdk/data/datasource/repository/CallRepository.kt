package com.daldevo.usip.sdk.data.datasource.repository

import com.daldevo.usip.sdk.domain.model.UCall

interface CallRepository {
    /**
     * Returns the new call's id, or -1 when no call could be placed.
     */
    fun makeCall(callee: String): Int
    fun removeCall(callId: Int)
    fun moveBasedOnParentToActiveCalls(call: UCall?)
    fun destroy()
    fun addIncomingCall(callId: Int, id: String?)
    fun getAllActiveCalls(): List<UCall?>
    fun removeBasedOnParentCall(callId: Int)
    fun clearCalls()
    /**
     * Null when no active call carries this Cisco-Guid.
     */
    fun findCallByCiscoGuid(tag: String?): UCall?
    fun createInactiveBasedOnParentCall(callId: Int): UCall?
}
