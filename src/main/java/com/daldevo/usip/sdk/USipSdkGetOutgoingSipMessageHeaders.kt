/*
 * Returns the outgoing SIP message headers that the call headers repository holds for the call ID
 * given at construction.
 */
package com.daldevo.usip.sdk

import com.daldevo.usip.sdk.domain.model.USipHeader

/**
 * Get headers of outgoing SIP message.
 */
internal class USipSdkGetOutgoingSipMessageHeaders(private val sdk: USipSdk,
                                                   private val callID: Int) {
    suspend operator fun invoke(): List<USipHeader> {
        return sdk.callHeadersRepository.getOutgoingSipMessageHeaders(
            callID
        )
    }
}
