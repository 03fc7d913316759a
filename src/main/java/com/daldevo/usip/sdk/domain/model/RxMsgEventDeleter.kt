/*
 * Frees the native pjsua2 object behind a given RxMsgEvent by calling delete.
 */
package com.daldevo.usip.sdk.domain.model

import org.pjsip.pjsua2.RxMsgEvent

internal object RxMsgEventDeleter : (RxMsgEvent) -> Unit {
    override fun invoke(event: RxMsgEvent) {
        event.delete()
    }
}
