/*
 * Records a chat subject change as an IChatStanza, with who set it, the subject and its text, and
 * whether it came from the server.
 */
package net.evvotec.sip.domain.model.messaging

import net.evvotec.sip.data.model.messaging.db.ChatSubType

class MessageSubjectUpdate(
    val time: Long,
    val stanzaId: String,
    val resource: String?,
    val chatJid: String,
    val subjectFrom: String?,
    val subject: String?,
    val subjectText: String?,
    val chatSubType: ChatSubType,
    val isFromServer: Boolean
) : IChatStanza {

    override val id: String = stanzaId

    override val timestamp: Long
        get() = time

    /**
     * Sorted through compareByTimestamp, using the timestamp that reads time.
     */
    override fun compareTo(other: IChatStanza): Int = compareByTimestamp(other)
}
