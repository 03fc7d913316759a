/*
 * Records a lost-packet count for an attendee; both values default to zero.
 */
package net.evvotec.anymeeting.janus.data.model.peer

data class VideoPacketLoss(val attendeeId: Long = 0, val lost: Int = 0)
