package com.daldevo.usip.sdk.domain.model

import org.pjsip.pjsua2.OnCallTransferStatusParam

/**
 * Class for UCall transfer status object
 */
data class UCallTransferStatusParam(
    // OnCallTransferStatusParam instance
    val param: OnCallTransferStatusParam,

    // UCall instance
    val call: UCall
)
