package net.evvotec.sip.domain.model.messaging

/**
 * The target message with the history pages fetched before and after it.
 */
class MessageHistoryContext(
    val targetMessage: Message,
    val before: MessageHistoryResult,
    val after: MessageHistoryResult
)
