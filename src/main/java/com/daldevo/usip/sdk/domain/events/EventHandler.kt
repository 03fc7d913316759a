/*
 * Contract for handlers that take untyped event data and can be cleared.
 */
package com.daldevo.usip.sdk.domain.events

interface EventHandler {

    fun handleEvent(eventData: Any)
    fun clear()

}
