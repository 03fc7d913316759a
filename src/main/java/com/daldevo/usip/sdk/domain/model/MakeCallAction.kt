/*
 * Places an outgoing call with a given CallOpParam: any extra headers are added to the param
 * first, then makeCall dials the stored destination.
 */
package com.daldevo.usip.sdk.domain.model

import org.pjsip.pjsua2.CallOpParam

internal class MakeCallAction(
    private val call: UCall,
    private val destination: String
) : (CallOpParam) -> Unit {

    override fun invoke(param: CallOpParam) {
        // Headers must be on the param before makeCall receives it.
        call.putAdditionalHeadersIfNeeded(param, false)
        call.makeCall(destination, param)
    }
}
