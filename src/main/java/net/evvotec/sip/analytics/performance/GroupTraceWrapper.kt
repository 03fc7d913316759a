/*
 * Stops every wrapped trace in list order, passing each one the same params.
 */
package net.evvotec.sip.analytics.performance

import net.evvotec.sip.analytics.Params

class GroupTraceWrapper(private val wrappers: ArrayList<TraceWrapper>) : TraceWrapper() {

    override fun stop(params: Params) {
        wrappers.forEach { it.stop(params) }
    }
}
