package net.evvotec.anymeeting.meeting.domain.model.attendee
