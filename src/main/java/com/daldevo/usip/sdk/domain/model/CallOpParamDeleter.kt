/*
 * Frees the native pjsua2 object behind a given CallOpParam by calling delete.
 */
package com.daldevo.usip.sdk.domain.model

import org.pjsip.pjsua2.CallOpParam

internal object CallOpParamDeleter : (CallOpParam) -> Unit {
    override fun invoke(param: CallOpParam) {
        param.delete()
    }
}
