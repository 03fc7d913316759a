/*
 * Marker interface with no members, implemented by SimpleParamName.
 */
package net.evvotec.sip.analytics.event

interface ParamName
