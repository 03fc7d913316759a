/*
 * Describes a trace by name and params that backends attach when reporting.
 */
package net.evvotec.sip.analytics.performance

import net.evvotec.sip.analytics.Params

interface Trace {

    val name: String

    val params: Params
}
