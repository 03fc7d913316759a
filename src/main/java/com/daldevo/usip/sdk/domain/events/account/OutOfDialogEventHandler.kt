/*
 * Declares one callback that receives an out-of-dialog response parameter.
 */
package com.daldevo.usip.sdk.domain.events.account

import com.daldevo.usip.sdk.domain.model.OnOutOfDialogResponseParam

interface OutOfDialogEventHandler {
    fun handleOutOfDialogResponse(param: OnOutOfDialogResponseParam)
}
