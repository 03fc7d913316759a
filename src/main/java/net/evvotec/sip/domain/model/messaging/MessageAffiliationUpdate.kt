/*
 * Records an affiliation change in a chat as an IChatStanza, so it can be sorted alongside other
 * chat stanzas. Its id comes from stanzaId and its timestamp reads time.
 */
package net.evvotec.sip.domain.model.messaging

import net.evvotec.sip.data.model.messaging.db.ChatSubType

/**
 * @param stanzaId It is a stanza id, not a message id
 */
class MessageAffiliationUpdate(
    val stanzaId: String,
    val resource: String?,
    val chatJid: String,
    val subject: String?,
    val note: String?,
    val affiliation: Affiliation,
    val time: Long,
    val isMuted: Boolean,
    val chatSubType: ChatSubType
) : IChatStanza {

    override val id: String = stanzaId

    override val timestamp: Long
        get() = time

    /**
     * Ordering is delegated to compareByTimestamp, which works with the time-backed timestamp
     * above.
     */
    override fun compareTo(other: IChatStanza): Int = compareByTimestamp(other)
}
