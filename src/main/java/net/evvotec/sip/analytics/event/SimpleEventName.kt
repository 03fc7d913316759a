/*
 * An event name built directly from any given string.
 */
package net.evvotec.sip.analytics.event

class SimpleEventName(override val name: String) : EventName
