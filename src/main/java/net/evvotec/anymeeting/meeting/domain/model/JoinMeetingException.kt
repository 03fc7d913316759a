/*
 * Wraps a MeetingError in an exception whose message is the error type's name. The secondary
 * constructor builds the MeetingError from a type and a description.
 */
package net.evvotec.anymeeting.meeting.domain.model

import net.evvotec.anymeeting.meeting.domain.exceptions.MeetingError

class JoinMeetingException(val meetingError: MeetingError) : Exception(meetingError.type.name) {
    constructor(type: MeetingError.Type, description: String?) : this(
            MeetingError(
                    type = type,
                    message = description,
            )
    )
}
