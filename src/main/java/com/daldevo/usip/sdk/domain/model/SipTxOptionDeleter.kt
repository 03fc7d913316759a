/*
 * Frees the native pjsua2 object behind a given SipTxOption by calling delete.
 */
package com.daldevo.usip.sdk.domain.model

import org.pjsip.pjsua2.SipTxOption

internal object SipTxOptionDeleter : (SipTxOption) -> Unit {
    override fun invoke(option: SipTxOption) {
        option.delete()
    }
}
