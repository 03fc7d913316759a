package net.evvotec.anymeeting.calendar.domain.model.conference

import net.evvotec.anymeeting.extensions.ui.resources.StringWrapper

/**
 * A meeting shown in the calendar list: a scheduled one or one from the history.
 */
abstract class MeetingItem {
    abstract val meetingTitle: StringWrapper?
    abstract val startTime: Long
    abstract val duration: Long
    abstract val organizerName: String?
}
