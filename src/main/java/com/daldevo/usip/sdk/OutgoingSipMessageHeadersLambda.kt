/*
 * Suspendable callable that, when invoked, hands the given headers for one call index to the SDK's
 * call headers repository.
 */
package com.daldevo.usip.sdk

import com.daldevo.usip.sdk.domain.model.USipHeader

private class OutgoingSipMessageHeadersLambda(val sdk: USipSdk, val callIndex: Int, val headers: List<USipHeader>) :
    suspend () -> Unit {
    override suspend operator fun invoke() {
        with (sdk) { callHeadersRepository.setOutgoingSipMessageHeaders(callIndex, headers) }
    }
}
