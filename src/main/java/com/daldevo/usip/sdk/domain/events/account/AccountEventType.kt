/*
 * Kinds of account events that UAccountEventHandler routes to different handlers.
 */
package com.daldevo.usip.sdk.domain.events.account

enum class AccountEventType {

    REGISTRATION_STARTED_EVENT,
    REGISTRATION_STATE_EVENT,
    OUT_OF_DIALOG_RESPONSE

}
