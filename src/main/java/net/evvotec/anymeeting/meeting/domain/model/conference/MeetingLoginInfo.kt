/*
 * Bundles the login result with the meeting's join and attendee connection details.
 */
package net.evvotec.anymeeting.meeting.domain.model.conference

class MeetingLoginInfo(
  val isAuthenticated: Boolean,
  val meetingJoinInfo: MeetingJoinInfo,
  val attendantConnectionInfo: AttendantConnectionInfo
)
