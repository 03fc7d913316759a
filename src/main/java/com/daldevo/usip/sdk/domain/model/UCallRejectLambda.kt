/*
 * Rejects a call based on its invite state and last status code: a still-unanswered incoming call
 * is rejected with rejectCode using a fresh CallOpParam given to useAndDelete with
 * CallOpParam::delete, an outgoing one is hung up, and any other status code throws.
 */
package com.daldevo.usip.sdk.domain.model

import com.daldevo.usip.sdk.utils.extensions.useAndDelete
import com.daldevo.usip.sdk.utils.isIncomingCall
import com.daldevo.usip.sdk.utils.log.ULogType
import org.pjsip.pjsua2.CallInfo
import org.pjsip.pjsua2.CallOpParam
import org.pjsip.pjsua2.pjsip_inv_state
import org.pjsip.pjsua2.pjsip_status_code

/**
 * Reject func call to unwrap function(lambda) in Kotlin
 */
private class UCallRejectLambda(
    // Reject code
    private val rejectCode: Int,

    // UCall instance to reject
    private val call: UCall
) : (CallInfo) -> Unit? {
    /**
     * Returns Unit once a reject or hang-up is issued, and returns the verbose log result (null
     * without a logger) when the state is below CALLING.
     */
    override fun invoke(info: CallInfo): Unit? {
        val c = call
        // check call state and answer status code
        if (info.state >= pjsip_inv_state.PJSIP_INV_STATE_CALLING) {
            // A last status code of 0, 100 Trying or 180 Ringing means no final answer yet; for
            // example, 200 falls through to the exception.
            if (info.lastStatusCode == 0
                || info.lastStatusCode == pjsip_status_code.PJSIP_SC_TRYING
                || info.lastStatusCode == pjsip_status_code.PJSIP_SC_RINGING
            ) {
                if (isIncomingCall(c)) {
                    useAndDelete(
                        CallOpParam(),
                        CallOpParam::delete
                    ) { UCallCheckCallStatusAndReject2(rejectCode, c)(it) }
                } else {
                    // Outgoing calls are hung up instead of rejected.
                    c.hangUpCall()
                }
            } else {
                // Invalid status code here
                c.logger?.debug(
                    ULogType.SdkFeature.Call,
                    "Can't answer reject to active call with id = ${info.id}, " +
                            "callInfo.lastStatusCode = ${info.lastStatusCode}, " +
                            "last reason ${info.lastReason}, " +
                            "isActive = ${c.isActive()}"
                )
                throw IllegalStateException(
                    "Can't answer reject to active call with id = ${info.id}"
                )
            }
        } else {
            // Invalid call state here
            return c.logger?.verbose(
                ULogType.SdkFeature.Call, "Can't answer reject to active call with id = ${info.id}, " +
                        "call has invalid state"
            )
        }

        return Unit
    }
}
