/*
 * Stores calls in a map keyed by each call's parentCallId rather than its own id, so getCall() and
 * removeCall() expect a parent id.
 */
package com.daldevo.usip.sdk.data.datasource.storage

import com.daldevo.usip.sdk.domain.model.UCall

class UBasedOnParentInactiveCallsStorage : CallStorage {

    private val callsById: MutableMap<Int, UCall> = mutableMapOf()

    override fun getCalls(): List<UCall> {
        return callsById.values.toList()
    }

    override fun getCall(callId: Int): UCall? {
        return callsById[callId]
    }

    override fun getSize(): Int = callsById.size

    override fun addCall(call: UCall) {
        // A second call with the same parent replaces the first one.
        callsById[call.parentCallId] = call
    }

    override fun removeCall(callId: Int) {
        callsById.remove(callId)
    }

    override fun clear() {
        callsById.clear()
    }
}
