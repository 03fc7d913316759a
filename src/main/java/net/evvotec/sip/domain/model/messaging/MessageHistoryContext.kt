package net.evvotec.sip.domain.model.messaging

/**
 * Either side may be null, so callers must handle a context holding only the target.
 */
class MessageHistoryContext(
    val targetMessage: Message,
    val before: MessageHistoryResult?,
    val after: MessageHistoryResult?
)
