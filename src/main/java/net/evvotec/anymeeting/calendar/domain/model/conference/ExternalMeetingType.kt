/*
 * Enumerates the external conferencing kinds that the calendar domain distinguishes.
 */
package net.evvotec.anymeeting.calendar.domain.model.conference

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
    OTHER,
    ASCEND_MEETINGS;

    /**
     * The empty companion lets extension functions be declared on ExternalMeetingType.Companion.
     */
    companion object;
}
