package com.daldevo.usip.sdk.data.datasource.repository

import com.daldevo.usip.sdk.domain.model.UCall

internal interface CallRepository {
    fun addCall(call: UCall)
    fun removeCall(callId: Int)
    fun getCalls(): List<UCall>
    /**
     * The plain Int return type means an unknown tag cannot be reported as null.
     */
    fun findCallId(tag: String): Int
    fun activateCall(callId: Int)
    fun setCallTag(callId: Int, tag: String)
    fun getCall(callId: Int): UCall
    fun clearCalls()
    fun destroy()
    fun findCallByTag(tag: String) : UCall
}
