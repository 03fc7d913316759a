/*
 * Contract with a single entry point that starts log-related observation.
 */
package net.evvotec.sip.utils.log

interface ILogWorkerObserver {

    fun observe()
}
