package net.evvotec.anymeeting.calendar.ui.viewmodel

import net.evvotec.anymeeting.calendar.domain.model.conference.AttendeeInfo

/**
 * Picks the compare function once at construction. Every compare call delegates to it.
 */
class FunctionComparator(sortKind: Int): Comparator<Any?> {
    // Kind 1 orders the meeting details attendees, any other kind the filtered attendees list.
    // Both lists use the same attendee order.
    private val compareFunction: (Any?, Any?) -> Int =
        when (sortKind) {
            1 -> { e1, e2 -> attendeeOrder.compare(e1 as AttendeeInfo, e2 as AttendeeInfo) }
            else -> { e1, e2 -> attendeeOrder.compare(e1 as AttendeeInfo, e2 as AttendeeInfo) }
        }

    override fun compare(e1: Any?, e2: Any?): Int {
        return compareFunction.invoke(e1, e2)
    }
}
