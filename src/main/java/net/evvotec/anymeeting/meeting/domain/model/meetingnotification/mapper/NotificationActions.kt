/*
 * Declares NotificationActions, an empty class with no properties, methods or state.
 */
package net.evvotec.anymeeting.meeting.domain.model.meetingnotification.mapper

class NotificationActions
