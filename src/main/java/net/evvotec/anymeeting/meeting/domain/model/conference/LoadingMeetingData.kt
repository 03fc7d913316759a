/*
 * Identifies a meeting to load, with an optional external event id.
 */
package net.evvotec.anymeeting.meeting.domain.model.conference

data class LoadingMeetingData(val meetingIdentifier: String, val externalEventId: String?)
