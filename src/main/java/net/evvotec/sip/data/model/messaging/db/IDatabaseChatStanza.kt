/*
 * Common view of a stored chat stanza: identity, time, participant and sub type, plus
 * Serializable.
 */
package net.evvotec.sip.data.model.messaging.db

import java.io.Serializable

interface IDatabaseChatStanza : IChatJidProvider, Serializable {
    val stanzaId: String

    val time: Long

    val participantJid: String?

    val chatSubType: ChatSubType
}
