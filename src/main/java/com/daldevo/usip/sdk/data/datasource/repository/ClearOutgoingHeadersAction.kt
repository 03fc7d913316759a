/*
 * A function object that empties a call's outgoing header storage under the call's lock, then logs
 * through the call's logger if it has one.
 */
package com.daldevo.usip.sdk.data.datasource.repository

import com.daldevo.usip.sdk.domain.model.UCall
import com.daldevo.usip.sdk.utils.log.ULogType

private class ClearOutgoingHeadersAction : (UCall) -> Unit {
    override fun invoke(call: UCall) {
        synchronized(call.lock) { call.headersStorage.clear() }
        call.logger?.debug(
            ULogType.SdkFeature.Call,
            "Additional headers were clear"
        )
    }
}
