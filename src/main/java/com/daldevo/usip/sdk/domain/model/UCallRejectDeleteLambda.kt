package com.daldevo.usip.sdk.domain.model

import org.pjsip.pjsua2.CallInfo

/**
 * delete call info after reject to unwrap function(lambda) in Kotlin
 */
private object UCallRejectDeleteLambda {

    /**
     * Frees the native CallInfo; it must not be used after this call.
     */
    val deleteFunction: (call: CallInfo) -> Unit = { it.delete() }
}
