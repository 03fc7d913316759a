/*
 * Decides whether to report, using a counter that can be incremented and reset.
 */
package net.evvotec.sip.domain.repository.call

interface IReportCountPerCallSessionRepository {
    fun shouldReport(): Boolean
    fun incrementCount()
    fun reset()
}
