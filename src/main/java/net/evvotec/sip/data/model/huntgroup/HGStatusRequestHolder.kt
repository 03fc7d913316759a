/*
 * Pairs optional call-id requests with a from and to date; every field defaults to null.
 */
package net.evvotec.sip.data.model.huntgroup

data class HGStatusRequestHolder(
    val callIds: List<HuntGroupStatusRequest>? = null,
    val fromDate: String? = null,
    val toDate: String? = null
)
