/*
 * Returns the SIP message text of a SipEvent, or null when it has no body. Otherwise the body goes
 * to SipEventBodyMessageReader for this call, wrapped in useAndDelete.
 */
package com.daldevo.usip.sdk.domain.model

import com.daldevo.usip.sdk.utils.extensions.useAndDelete
import org.pjsip.pjsua2.SipEvent

internal class SipEventMessageReader(private val call: UCall) : (SipEvent) -> String? {
    override fun invoke(event: SipEvent): String? =
        event.body
            .takeIf { it != null }
            ?.useAndDelete(
                SipEventBodyDeleter
            ) { SipEventBodyMessageReader(call)(it) }
}
