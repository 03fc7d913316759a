/*
 * Frees the native pjsua2 object behind a given TxMsgEvent by calling delete.
 */
package com.daldevo.usip.sdk.domain.model

import org.pjsip.pjsua2.TxMsgEvent

internal object TxMsgEventDeleter : (TxMsgEvent) -> Unit {
    override fun invoke(event: TxMsgEvent) {
        event.delete()
    }
}
