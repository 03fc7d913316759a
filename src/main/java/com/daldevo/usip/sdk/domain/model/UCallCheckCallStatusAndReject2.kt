package com.daldevo.usip.sdk.domain.model

import org.pjsip.pjsua2.CallOpParam

/**
 * Second step of a reject: answers the still unanswered incoming call with [rejectCode] through
 * the given param.
 */
internal class UCallCheckCallStatusAndReject2(
    private val rejectCode: Int,
    private val call: UCall
) : (CallOpParam) -> Unit {
    override fun invoke(param: CallOpParam) {
        param.statusCode = rejectCode
        call.answer(param)
    }
}
