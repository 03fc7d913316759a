/*
 * Frees the native pjsua2 object behind a given SipTxData by calling delete.
 */
package com.daldevo.usip.sdk.domain.model

import org.pjsip.pjsua2.SipTxData

internal object SipTxDataDeleter : (SipTxData) -> Unit {
    override fun invoke(data: SipTxData) {
        data.delete()
    }
}
