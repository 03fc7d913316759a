/*
 * Asks the call headers repository whether outgoing SIP message headers exist for the call ID
 * fixed at construction.
 */
package com.daldevo.usip.sdk

/**
 * If outgoing SIP message has headers.
 */
internal class USipSdkHasOutgoingSipMessageHeaders(private val sdk: USipSdk,
                                                   private val callID: Int) {
    suspend operator fun invoke(): Boolean {
        return sdk.callHeadersRepository.hasOutgoingSipMessageHeaders(
            callID
        )
    }
}
