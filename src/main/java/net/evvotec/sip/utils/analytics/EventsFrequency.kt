/*
 * Marker type with no members; SimpleEventsFrequency implements it.
 */
package net.evvotec.sip.utils.analytics

interface EventsFrequency
