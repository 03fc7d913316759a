/*
 * Declares a public store of calls keyed by call id, with lookup by id, a full list, a size and
 * clear.
 */
package com.daldevo.usip.sdk.data.datasource.storage

import com.daldevo.usip.sdk.domain.model.UCall

public interface CallStorage {
    public fun addCall(call: UCall)
    public fun removeCall(callId: Int)
    public fun getCalls(): List<UCall>
    public fun clear()
    public fun getCall(callId: Int): UCall?
    public fun getSize(): Int
}
