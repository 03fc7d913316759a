/*
 * Defines the contract: startTrace returns a started wrapper, and stopTrace ends it.
 */
package net.evvotec.sip.analytics.performance

import net.evvotec.sip.analytics.Params

interface IPerformanceAnalytics {

    fun stopTrace(wrapper: TraceWrapper, params: Params)

    fun startTrace(trace: Trace): TraceWrapper
}
