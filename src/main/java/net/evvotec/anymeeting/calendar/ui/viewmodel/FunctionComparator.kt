package net.evvotec.anymeeting.calendar.ui.viewmodel

/**
 * Picks the compare function once at construction. Every compare call delegates to it.
 */
class FunctionComparator(sortKind: Int): Comparator<Any?> {
    // Kind 1 orders the meeting details attendees, any other kind the filtered attendees list.
    @Suppress("UNCHECKED_CAST")
    private val compareFunction: (Any?, Any?) -> Int =
        when (sortKind) {
            1 -> `MeetingDetailsViewModel$attendees$1$1`.INSTANCE as (Any?, Any?) -> Int
            else -> `MeetingAttendeesViewModel$filteredAttendees$1$1`.INSTANCE as (Any?, Any?) -> Int
        }

    override fun compare(e1: Any?, e2: Any?): Int {
        return compareFunction.invoke(e1, e2)
    }
}
