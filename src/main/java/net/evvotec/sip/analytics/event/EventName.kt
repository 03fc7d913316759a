/*
 * Anything with a name string can serve as an event name.
 */
package net.evvotec.sip.analytics.event

interface EventName {
    val name: String
}
