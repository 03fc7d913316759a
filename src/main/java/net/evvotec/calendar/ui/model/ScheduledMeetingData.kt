/*
 * Carries one scheduled meeting's state and join details as an immutable Serializable value.
 * ConferenceDataMapper reads meetingTitle, startTime, duration, externalEventId and attendees to
 * build a server request. It treats startTime and duration as milliseconds, since it passes them
 * to Date.
 */
package net.evvotec.calendar.ui.model

import java.io.Serializable
import net.evvotec.calendar.domain.model.conference.AttendeeInfo
import net.evvotec.calendar.domain.model.conference.ExternalMeetingType

data class ScheduledMeetingData(
    val isStarted: Boolean,
    val canBeStarted: Boolean,
    val meetingTitle: String?,
    val startTime: Long,
    val duration: Long,
    val organizer: String?,
    val isOrganizer: Boolean,
    val isPhoneCall: Boolean,
    val meetingUrl: String?,
    val externalEmail: String?,
    val externalMeetingType: ExternalMeetingType?,
    val meetingCode: String?,
    val meetingPassword: String?,
    val externalEventId: String?,
    val shortcut: String?,
    val attendees: List<AttendeeInfo>?
) : Serializable
