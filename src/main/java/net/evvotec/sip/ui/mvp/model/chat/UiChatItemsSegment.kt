/*
 * Describes a time range of loaded chat items by its oldest and newest points; UiChatItemsSegments
 * merges overlapping ranges and keeps them ordered by start.
 */
package net.evvotec.sip.ui.mvp.model.chat

class UiChatItemsSegment(val start: SegmentPoint, val end: SegmentPoint) :
    Comparable<UiChatItemsSegment> {
    /**
     * Takes the earlier start and the later end; on equal timestamps the point from other is kept.
     */
    fun merge(other: UiChatItemsSegment): UiChatItemsSegment {
        val mergedStart = if (start.timestamp < other.start.timestamp) start else other.start
        val mergedEnd = if (end.timestamp > other.end.timestamp) end else other.end
        return UiChatItemsSegment(mergedStart, mergedEnd)
    }

    override operator fun compareTo(other: UiChatItemsSegment): Int {
        return start.timestamp.compareTo(other.start.timestamp)
    }

    class SegmentPoint(id: String, val timestamp: Long, val position: Long)
}
