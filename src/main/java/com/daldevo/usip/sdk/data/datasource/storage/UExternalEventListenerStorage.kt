/*
 * Keeps the external SIP event listener through a weak reference, so storing it does not keep the
 * listener alive. Reads return null once the listener has been cleared or collected.
 */
package com.daldevo.usip.sdk.data.datasource.storage

import com.daldevo.usip.sdk.domain.events.SipEventListener
import java.lang.ref.WeakReference

internal class UExternalEventListenerStorage : ExternalEventListenerStorage {

    /**
     * Volatile, so a listener set on one thread is seen by reads on another.
     */
    @Volatile
    private var listenerRef: WeakReference<SipEventListener>? = null

    override fun setEventListener(eventListener: SipEventListener?) {
        listenerRef = if (eventListener != null) {
            WeakReference(eventListener)
        } else {
            null
        }
    }

    override fun getEventListener(): SipEventListener? {
        return listenerRef?.get()
    }

}
