/*
 * Serializable meeting details whose seat count, phone number and PIN may each be null.
 */
package net.evvotec.anymeeting.janus.data.model.meeting

import kotlinx.serialization.Serializable

@Serializable
data class MeetingFull(val seats: Int?, val phoneNumber: String?, val attendeePIN: String?)
