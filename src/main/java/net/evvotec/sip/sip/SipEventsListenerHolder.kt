/*
 * A SIP events listener that also holds one listener, which can be set, replaced or cleared with
 * null.
 */
package net.evvotec.sip.sip

interface SipEventsListenerHolder : ISipEventsListener {
    fun setListener(listener: ISipEventsListener?)
}
