/*
 * Contract for a message trace that can be finished or record a failure.
 */
package net.evvotec.sip.domain.analytics

interface XmppMessageTrace {
    fun finishTrace()
    fun recordFailure(throwable: Throwable?, isError: Boolean)
}
