package net.evvotec.calendar.util

class Event<out T>(val content: T) {
    var handled = false

    /**
     * Passes the content to [block] unless it is null or already handled.
     * The content is marked as handled only when [block] returns true.
     */
    fun handleIfUnhandled(block: (T) -> Boolean) {
        // Null content never reaches the block, so such an event is never marked handled.
        content?.let { value ->
            if (!handled && block(value)) {
                handled = true
            }
        }
    }
}
