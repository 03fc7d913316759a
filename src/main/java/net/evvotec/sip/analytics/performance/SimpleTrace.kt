/*
 * Holds a fixed trace name and params given at construction.
 */
package net.evvotec.sip.analytics.performance

import net.evvotec.sip.analytics.Params

class SimpleTrace(override val name: String, override val params: Params) : Trace
