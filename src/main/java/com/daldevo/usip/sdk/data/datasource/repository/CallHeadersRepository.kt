package com.daldevo.usip.sdk.data.datasource.repository

import com.daldevo.usip.sdk.domain.model.USipHeader

interface CallHeadersRepository {
    /**
     * Headers added to the next outgoing SIP message of the call.
     */
    fun getOutgoingSipMessageHeaders(callId: Int): List<USipHeader>
    fun setOutgoingSipMessageHeaders(callId: Int, headers: List<USipHeader>)
    fun hasOutgoingSipMessageHeaders(callId: Int): Boolean
}
