/*
 * Contract for observing cellular call state by callback or polling.
 */
package net.evvotec.sip.domain.interactors.call

interface IGsmCallsMonitor {
    fun start(callback: ((isCallInProgress: Boolean) -> Unit)?)
    fun stop()
    fun isCallInProgress(): Boolean

    companion object
}
