/*
 * Frees the native pjsua2 object behind a given SipHeaderVector by calling delete.
 */
package com.daldevo.usip.sdk.domain.model

import org.pjsip.pjsua2.SipHeaderVector

internal object SipHeaderVectorDeleter : (SipHeaderVector) -> Unit {
    override fun invoke(vector: SipHeaderVector) {
        vector.delete()
    }
}
