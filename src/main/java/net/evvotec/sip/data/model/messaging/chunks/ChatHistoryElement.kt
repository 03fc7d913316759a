/*
 * Chat-history entry of a timestamp and a uid; the ordering ignores uid.
 */
package net.evvotec.sip.data.model.messaging.chunks

data class ChatHistoryElement(
    @JvmField
    val timestamp : Long,
    @JvmField
    val uid: String
) : Comparable<ChatHistoryElement> {
    // Newest elements sort first.
    override fun compareTo(other: ChatHistoryElement): Int {
        // Operands are reversed, so comparing 200 with 100 gives -1, and equal timestamps give 0.
        return other.timestamp.compareTo(this.timestamp)
    }
}
