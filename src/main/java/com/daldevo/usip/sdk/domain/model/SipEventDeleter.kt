/*
 * Frees the native pjsua2 object behind a given SipEvent by calling delete.
 */
package com.daldevo.usip.sdk.domain.model

import org.pjsip.pjsua2.SipEvent

internal object SipEventDeleter : (SipEvent) -> Unit {
    override fun invoke(event: SipEvent) {
        event.delete()
    }
}
