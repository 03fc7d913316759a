package com.daldevo.usip.sdk.domain.model

import org.pjsip.pjsua2.OnCallMediaStateParam

/**
 * Class for UCall media state event object
 */
data class UCallMediaStateParam(
    val param: OnCallMediaStateParam,
    val call: UCall
)
