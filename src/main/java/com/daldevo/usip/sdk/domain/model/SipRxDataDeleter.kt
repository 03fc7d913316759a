/*
 * Frees the native pjsua2 object behind a given SipRxData by calling delete.
 */
package com.daldevo.usip.sdk.domain.model

import org.pjsip.pjsua2.SipRxData

internal object SipRxDataDeleter : (SipRxData) -> Unit {
    override fun invoke(data: SipRxData) {
        data.delete()
    }
}
