package com.daldevo.usip.sdk.domain.model

import org.pjsip.pjsua2.OnCallTransferRequestParam

/**
 * Class for UCall transfer request object
 */
data class UCallTransferRequestParam(
    // OnCallTransferRequestParam instance
    val param: OnCallTransferRequestParam,

    // UCall instance
    val call: UCall
)
