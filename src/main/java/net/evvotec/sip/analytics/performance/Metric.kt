/*
 * Declares an empty interface with no members, usable as a marker type.
 */
package net.evvotec.sip.analytics.performance

interface Metric
