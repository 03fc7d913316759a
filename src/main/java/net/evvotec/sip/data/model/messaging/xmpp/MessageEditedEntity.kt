/*
 * Update entity for an edit, carrying the edited MessageEntity, which may be null.
 */
package net.evvotec.sip.data.model.messaging.xmpp

class MessageEditedEntity(
    chatJid: String,
    stanzaId: String,
    index: Int,
    val message: MessageEntity?
) : MessageUpdateEntity(chatJid, stanzaId, index)
