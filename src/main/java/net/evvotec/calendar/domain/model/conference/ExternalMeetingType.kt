/*
 * Closed set of meeting kinds, held nullable in ScheduledMeetingData.externalMeetingType.
 */
package net.evvotec.calendar.domain.model.conference

enum class ExternalMeetingType {
    ZOOM,
    GO_TO_MEETING,
    WEBEX,
    TEAMS,
    BLUE_JEANS,
    GOOGLE_MEET,
    PHONE_CALL,
    ANYMEETING,
    BLUE_MEET,
    ONLINE_MEETING,
    OTHER
}
