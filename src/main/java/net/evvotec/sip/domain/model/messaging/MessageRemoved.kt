/*
 * A MessageUpdate that marks a message as removed. It adds no fields of its own.
 */
package net.evvotec.sip.domain.model.messaging

class MessageRemoved(
    chatJid: String,
    stanzaId: String,
    version: Int,
) : MessageUpdate(chatJid, stanzaId, version)
