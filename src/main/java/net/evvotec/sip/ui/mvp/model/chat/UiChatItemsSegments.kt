package net.evvotec.sip.ui.mvp.model.chat

import java.util.LinkedList

/**
 * Util for keeping track of the list of [ChatItem] for a chat.
 *
 * Each added batch of [ChatItem] becomes a segment; overlapping segments are merged
 * into one.
 */
class UiChatItemsSegments {

    /**
     * insertSegment and replaceSegment keep this sorted ascending by start.
     */
    val segments = LinkedList<UiChatItemsSegment>()

    /**
     * Convert list of [ChatItem] firstly to the segments and insert them to own data structure
     *
     * @param chatItemsList
     * Source list of [ChatItem]
     *
     * @param mergeWithExisting
     * Defines whether the segment created from [chatItemsList] may be merged with
     * the first or last existing segment when it lies beyond them
     */
    fun addChatItems(chatItemsList: List<ChatItem>, mergeWithExisting: Boolean) {
        // An empty batch adds nothing.
        if (chatItemsList.isEmpty()) {
            return
        }
        // The batch is treated as newest first. Its last element becomes the start and its first
        // element the end. Both points take position from the middle item's timestamp; for 5 items
        // that is index 2.
        val segmentStart = UiChatItemsSegment.SegmentPoint(
            chatItemsList[chatItemsList.size - 1].id,
            chatItemsList[chatItemsList.size - 1].timestamp,
            chatItemsList[chatItemsList.size / 2].timestamp
        )
        val segmentEnd = UiChatItemsSegment.SegmentPoint(
            chatItemsList[0].id,
            chatItemsList[0].timestamp,
            chatItemsList[chatItemsList.size / 2].timestamp
        )
        val segment = UiChatItemsSegment(segmentStart, segmentEnd)
        if (mergeWithExisting) {
            val firstSegmentInList = segments.firstOrNull()
            val lastSegmentInList = segments.lastOrNull()
            // Both are null only when no segment exists yet.
            if (firstSegmentInList != null && lastSegmentInList != null) {
                // The batch starts at or after the newest segment's end, so it extends that
                // segment without an overlap scan.
                if (segment.start.timestamp >= lastSegmentInList.end.timestamp) {
                    replaceSegment(segment, lastSegmentInList)
                } else if (segment.end.timestamp <= firstSegmentInList.start.timestamp) {
                    replaceSegment(segment, firstSegmentInList)
                } else {
                    insertSegment(segment)
                }
            } else {
                insertSegment(segment)
            }
        } else {
            insertSegment(segment)
        }
    }

    /**
     * Insert the [UiChatItemsSegment] into the list and find all overlapping segments
     */
    @Synchronized
    fun insertSegment(chatItemsSegment: UiChatItemsSegment) {
        var mergedSegment: UiChatItemsSegment = chatItemsSegment

        // find all the segments that intersect with new segment
        val iterator = segments.iterator()
        val segmentsList = ArrayList<UiChatItemsSegment>()
        while (iterator.hasNext()) {
            val segment = iterator.next()
            // Closed-interval overlap test. Ranges that touch at one timestamp count as
            // overlapping, as [10,20] and [20,30] do.
            if (Math.max(
                    chatItemsSegment.start.timestamp,
                    segment.start.timestamp
                ) <= Math.min(
                    chatItemsSegment.end.timestamp,
                    segment.end.timestamp
                )
            ) {
                segmentsList.add(segment)
                iterator.remove()
            }
        }

        // merge all matched segments plus inserted segment and inject them into the collection
        for (segment in segmentsList) {
            // Repeated merging yields the earliest start and latest end across all matched
            // segments.
            mergedSegment = mergedSegment.merge(segment)
        }
        segments.add(mergedSegment)

        // sort segments: ascending - from older to newer
        segments.sort()
    }

    /**
     * Replace [replaceableSegment] with its merge with [chatItemsSegment]
     */
    @Synchronized
    fun replaceSegment(
        chatItemsSegment: UiChatItemsSegment,
        replaceableSegment: UiChatItemsSegment
    ) {
        // UiChatItemsSegment has no equals, so removal is by reference.
        segments.remove(replaceableSegment)
        segments.add(chatItemsSegment.merge(replaceableSegment))
        segments.sort()
    }
}
