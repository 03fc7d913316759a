/*
 * Describes an upcoming calendar meeting with its join details, external calendar link, attendees
 * and UI state such as loading or startable. Equality picks a single key by priority, and hashCode
 * follows the same priority, so equal meetings hash alike.
 */
package net.evvotec.anymeeting.calendar.domain.model.conference

import java.io.Serializable
import net.evvotec.anymeeting.extensions.ui.resources.StringWrapper

data class ScheduledMeeting(
    override val meetingTitle: StringWrapper?,
    override val startTime: Long,
    override val duration: Long,
    override val organizerName: String?,
    val isOrganizer: Boolean,
    val isStarted: Boolean,
    val canBeStarted: Boolean = false,
    val isLoading: Boolean = false,
    val meetingService: MeetingService? = null,
    val isPhoneCall: Boolean,
    val meetingUrl: String?,
    val externalEmail: String?,
    val externalMeetingType: ExternalMeetingType?,
    val meetingCode: String?,
    val meetingPassword: String?,
    val externalEventId: String?,
    val shortcut: String?,
    val attendees: List<AttendeeInfo>?,
    // No mapper sets it yet: the calendar API reports no cancelled state, so meetings stay listed.
    val isCancelled: Boolean = false
) : MeetingItem(), Serializable {

    // Identity: external event id, else meeting code, else meeting URL together with start time.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as ScheduledMeeting

        // If either side has an external event id, that id alone decides: ids "a" and null give
        // false even when both meeting codes match.
        if (externalEventId != null || other.externalEventId != null) {
            return externalEventId == other.externalEventId
        }
        if (meetingCode != null || other.meetingCode != null) {
            return meetingCode == other.meetingCode
        }
        if (meetingUrl != null || other.meetingUrl != null) {
            // The URL alone is not enough here; the same URL at a different start time is a
            // different meeting.
            return meetingUrl == other.meetingUrl && startTime == other.startTime
        }
        // With no id, code or URL on either side, two distinct instances are never equal.
        return false
    }

    override fun hashCode(): Int {
        externalEventId?.let { return it.hashCode() }
        meetingCode?.let { return it.hashCode() }
        meetingUrl?.let { return it.hashCode() * 31 + startTime.hashCode() }
        // Reached only when all three keys are null, where equals accepts nothing but the same
        // instance.
        return super.hashCode()
    }
}
