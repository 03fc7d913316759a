package com.daldevo.usip.sdk.domain.model

import org.pjsip.pjsua2.OnCallStateParam

/**
 * Class for UCall state event object
 */
data class UCallStateParam(val param: OnCallStateParam, val call: UCall)
