/*
 * Handler contract for account events, dispatched by an AccountEventType plus untyped data.
 */
package com.daldevo.usip.sdk.domain.events.account

interface AccountEventHandler {

    fun handleEvent(eventType: AccountEventType, data: Any)
    fun clear()

}
