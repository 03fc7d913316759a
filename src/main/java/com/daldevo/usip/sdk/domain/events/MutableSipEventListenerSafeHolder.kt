/*
 * Listener holder whose target listener can be set and later cleared.
 */
package com.daldevo.usip.sdk.domain.events

interface MutableSipEventListenerSafeHolder : SipEventListenerSafeHolder {

    fun setListener(listener: SipEventListener)
    fun clear()

}
