package com.daldevo.usip.sdk.domain.events.account

/**
 * Kinds of responses to requests sent outside any dialog.
 */
enum class OutOfDialogEventType {
    PING_RESPONSE
}
