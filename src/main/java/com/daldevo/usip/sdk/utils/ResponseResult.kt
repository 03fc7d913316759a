/*
 * Holds a response's category, numeric code, reason text and raw SIP message.
 */
package com.daldevo.usip.sdk.utils

data class ResponseResult(val type: ResponseResultType, val code: Int, val reason: String, val sipMessage: String)
