/*
 * Immutable value holding two call ID strings and a single-call flag.
 */
package net.evvotec.sip.domain.model.call

data class RateCallIssueData(
    val sipCallId: String,
    val ciscoGuid: String,
    val isSingleCall: Boolean
)
