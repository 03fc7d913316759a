/*
 * Params stores a parameter value as its name string.
 */
package net.evvotec.sip.analytics.event

interface ParamValue {
    val name: String
}
