/*
 * Names who requested a mute action, the affected attendee's display text and the action.
 */
package net.evvotec.anymeeting.meeting.domain.model.conference

import net.evvotec.anymeeting.extensions.ui.resources.StringWrapper

data class MuteAction(
  val requesterName: String?,
  val attendeeName: StringWrapper?,
  val action: String?
)
