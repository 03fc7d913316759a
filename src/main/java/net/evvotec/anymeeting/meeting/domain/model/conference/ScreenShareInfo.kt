/*
 * Whether screen sharing started, with the requester's name when known.
 */
package net.evvotec.anymeeting.meeting.domain.model.conference

data class ScreenShareInfo(
  val requesterName: String?,
  val screenShareStarted: Boolean
)
