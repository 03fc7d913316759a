/*
 * Pairs a timestamp with the list of reactions for one update.
 */
package net.evvotec.sip.domain.model.messaging

class MessageReactionUpdate(
    val timestamp: Long,
    operation: Operation,
    val reactions: List<Reaction>
) {
    enum class Operation { GET, SEARCH_UPDATE }
}
