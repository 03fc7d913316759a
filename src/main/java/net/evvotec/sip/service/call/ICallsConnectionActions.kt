/*
 * Call actions that the proxy forwards to each registered connection object.
 */
package net.evvotec.sip.service.call

interface ICallsConnectionActions {

    fun onPermissionDeclined()

    fun requestCallStates()

    fun requestAudioState(callId: Int)
}
