/*
 * Value holder for a batch of reaction records, tagged with a numeric reactionsTag and one of two
 * operation kinds, GET or SEARCH_UPDATES.
 */
package net.evvotec.sip.data.model.messaging.xmpp

data class IqReactionUpdateEntity(
    val reactionsTag: Long,
    val operation: Operation,
    val reactions: List<Reaction>
) {

    enum class Operation {
        GET,
        SEARCH_UPDATES
    }

    data class Reaction(
        val reactionId: String,
        val messageId: String,
        val isCurrentUserReacted: Boolean,
        val counter: Int,
        val authors: ArrayList<String>
    )
}
