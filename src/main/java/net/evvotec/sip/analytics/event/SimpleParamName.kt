/*
 * Member-free implementation of the ParamName marker.
 */
package net.evvotec.sip.analytics.event

class SimpleParamName : ParamName
