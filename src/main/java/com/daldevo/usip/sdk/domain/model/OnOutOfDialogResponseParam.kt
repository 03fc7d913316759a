package com.daldevo.usip.sdk.domain.model

import org.pjsip.pjsua2.SipEvent

/**
 * Parameter of [UAccount.onOutOfDialogResponse] callback.
 *
 * @param token A string that identifies the request.
 * @param sipEvent The SipEvent class of SIP events.
 */
class OnOutOfDialogResponseParam(
    val token: String?,
    val sipEvent: SipEvent
)
