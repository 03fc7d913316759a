/*
 * Names one message in one chat whose recent status is to be looked up.
 */
package net.evvotec.sip.data.model.messaging.db

class RecentMessageStatusesRequest(
    val chatJid: String,
    val messageId: String
)
