/*
 * Serializable value describing one meeting for display: join link and code, optional password,
 * title, start time and duration, attendee count and list, notes and recording with their
 * visibility states, and the recording's loading state, which defaults to LOADING.
 */
package net.evvotec.anymeeting.calendar.ui.model

import net.evvotec.anymeeting.extensions.ui.resources.StringWrapper
import java.io.Serializable
import net.evvotec.anymeeting.calendar.domain.model.conference.AttendeeInfo

data class MeetingDetails(
    val isHistoryMeeting: Boolean,
    val url: String?,
    val code: String?,
    val password: String? = null,
    val title: StringWrapper?,
    val startTime: Long,
    val duration: Long,
    val attendeesCount: Int,
    val attendees: Collection<AttendeeInfo>,
    val recordingUrl: String? = null,
    val notes: String? = null,
    val notesVisibilityStatus: VisibilityStatus,
    val recordingVisibilityStatus: VisibilityStatus,
    val recordingState: LoadingStatus = LoadingStatus.LOADING
) : Serializable
