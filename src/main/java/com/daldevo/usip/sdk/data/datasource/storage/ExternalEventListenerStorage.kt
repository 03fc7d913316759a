/*
 * Holds one optional SIP event listener that can be set, cleared with null, and read back.
 */
package com.daldevo.usip.sdk.data.datasource.storage

import com.daldevo.usip.sdk.domain.events.SipEventListener

internal interface ExternalEventListenerStorage {

    fun setEventListener(eventListener: SipEventListener?)

    fun getEventListener(): SipEventListener?

}
