/*
 * Pairs the parsed fin IQ with an untyped list of query results.
 */
package net.evvotec.sip.data.datasource.xmpp.managers.bunch

data class IPSMamQueryBunchResponse(val mamFin: IPSMamFinIQ, val results: List<*>)
