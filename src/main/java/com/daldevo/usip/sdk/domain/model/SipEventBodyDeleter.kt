/*
 * Frees the native pjsua2 object behind a given SipEventBody by calling delete.
 */
package com.daldevo.usip.sdk.domain.model

import org.pjsip.pjsua2.SipEventBody

internal object SipEventBodyDeleter : (SipEventBody) -> Unit {
    override fun invoke(body: SipEventBody) {
        body.delete()
    }
}
