/*
 * Callback telling a listener whether call forwarding is now enabled.
 */
package net.evvotec.sip.ui

interface ICallForwardingCallBack {
    fun onForwardingChanged(isEnabled: Boolean)
}
