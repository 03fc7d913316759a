/*
 * Pairs a camera id with whether that camera faces the front.
 */
package net.evvotec.anymeeting.meeting.data.model.hardware

data class CameraInfo(
    val id: String,
    val isFrontFacing: Boolean
)
