/*
 * Update entity for a removed message, identified only by chat JID, stanza ID and index, with no
 * payload.
 */
package net.evvotec.sip.data.model.messaging.xmpp

class MessageRemovedEntity(
    chatJid: String,
    stanzaId: String,
    index: Int
) : MessageUpdateEntity(chatJid, stanzaId, index)
