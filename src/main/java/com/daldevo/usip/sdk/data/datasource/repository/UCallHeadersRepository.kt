/*
 * Reads and replaces a call's outgoing SIP headers by call id. The call is first looked up in
 * CallStorage through the transaction, and its headersStorage is then used under the call's lock.
 * When no call is found, the get and has methods log and throw NoSuchElementException, while the
 * setter only logs and does nothing.
 */
package com.daldevo.usip.sdk.data.datasource.repository

import com.daldevo.usip.sdk.data.datasource.storage.CallStorage

import com.daldevo.usip.sdk.domain.model.USipHeader

import com.daldevo.usip.sdk.utils.log.SipLogger
import com.daldevo.usip.sdk.utils.log.ULogType
import com.daldevo.usip.sdk.utils.transactions.Transaction
import java.util.NoSuchElementException

/**
 * Every read and write of a call's outgoing headers holds call.lock, the same lock the
 * clear action takes.
 */
internal class UCallHeadersRepository(
    private val transaction: Transaction<CallStorage>,
    private val logger: SipLogger
) : CallHeadersRepository {

    private fun notFoundMessage(callId: Int): String = "Unable to find call with id = $callId."

    override fun getOutgoingSipMessageHeaders(callId: Int): List<USipHeader> {
        val message: String
        val call = transaction.read { it.getCall(callId) }
        if (call == null) {
            message = notFoundMessage(callId)
            logger.verbose(ULogType.SdkFeature.Call, message)
            throw NoSuchElementException(message)
        }

        // The lock is held only for this read; the lookup above runs outside it.
        return synchronized(call.lock) { call.headersStorage.getHeaders() }
    }

    override fun setOutgoingSipMessageHeaders(callId: Int, headers: List<USipHeader>) {
        // The elvis branch runs only when the lookup gives null, because also returns the call it
        // was given.
        transaction.read { it.getCall(callId) }
            ?.also { call ->
                synchronized(call.lock) { call.headersStorage.setHeaders(headers) }
                call.logger?.debug(
                    ULogType.SdkFeature.Call,
                    "Additional headers were set"
                )
            } ?: logger.verbose(ULogType.SdkFeature.Call, notFoundMessage(callId))
    }

    override fun hasOutgoingSipMessageHeaders(callId: Int): Boolean {
        val message: String
        val call = transaction.read { it.getCall(callId) }
        if (call == null) {
            message = notFoundMessage(callId)
            logger.verbose(ULogType.SdkFeature.Call, message)
            throw NoSuchElementException(message)
        }

        // Returning from inside synchronized leaves the method and releases the lock.
        synchronized(call.lock) { return call.headersStorage.hasHeaders() }
    }
}
