package com.daldevo.usip.sdk.domain.model

import org.pjsip.pjsua2.OnDtmfDigitParam

/**
 * Class for UCall DTMF digit event object
 */
data class UCallDtmfDigitParam(
    // OnDtmfDigitParam instance
    val param: OnDtmfDigitParam,

    // UCall instance
    val call: UCall
)
