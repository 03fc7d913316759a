/*
 * Carries a request's SIP headers in list order with its text body.
 */
package com.daldevo.usip.sdk.domain.model

class URequest(
    val headers: List<USipHeader>,
    val body: String
)
