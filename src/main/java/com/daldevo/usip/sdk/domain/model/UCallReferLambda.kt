package com.daldevo.usip.sdk.domain.model

import org.pjsip.pjsua2.CallOpParam

/**
 * XFER func call to unwrap function(lambda) in Kotlin
 */
private class UCallReferLambda(
    private val call: UCall,
    private val target: String
) : (CallOpParam) -> Unit {
    override fun invoke(param: CallOpParam) {
        // The call fills the param before the transfer to target is sent with it.
        call.putAdditionalHeadersIfNeeded(param, false)
        call.xfer(target, param)
    }
}
