/*
 * Pairs a message id with the status found for it.
 */
package net.evvotec.sip.data.model.messaging.db

class RecentMessageStatusesResult(
    val messageId: String,
    val messageStatus: MessageStatus
)
