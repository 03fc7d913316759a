package net.evvotec.sip.domain.model.sip

/**
 * Immutable analytics record for one call, built and serialized by SipAnalyticsMapper
 * implementations.
 */
data class CallAnalyticsInfo(
    val ciscoGuid: String?,
    val sipCallId: String?,
    val durationMs: Long,
    val isMultipleCall: Boolean,
    val rating: Int,
    val avgMos: Double
)
