/*
 * Base for a started trace; each subclass ends and reports it in stop.
 */
package net.evvotec.sip.analytics.performance

import net.evvotec.sip.analytics.Params

abstract class TraceWrapper {

    abstract fun stop(params: Params)

    companion object
}
