/*
 * Details a user submits to join a meeting; only the identifier, name and email have no defaults.
 */
package net.evvotec.anymeeting.meeting.domain.model.conference

import java.io.Serializable

data class MeetingJoinData(
  val meetingIdentifier: String,
  val userName: String,
  val email: String,
  val password: String? = null,
  val isPasswordHash: Boolean = false,
  val tryJoinBeforeHost: Boolean = true,
  val externalEventId: String? = null,
) : Serializable
