/*
 * Describes a meeting's server and login URLs, codes, host and title, dial-in numbers and PINs,
 * plus flags for started, locked, join requests, early join and password.
 */
package net.evvotec.anymeeting.meeting.domain.model.conference

data class MeetingJoinInfo(
  val status: MeetingStatus?,
  val meetingServerUrl: String?,
  val attendeeLoginUrl: String,
  val meetingCode: String,
  val hostDisplayName: String?,
  val title: String?,
  val phoneNumberFree: String?,
  val phoneNumberToll: String?,
  val presenterPIN: String?,
  val attendeePIN: String?,
  val isSfuMeeting: Boolean,
  val isStarted: Boolean,
  val isLocked: Boolean,
  val allowJoinRequests: Boolean,
  val allowJoinBeforeHost: Boolean,
  val requiresPassword: Boolean
)
