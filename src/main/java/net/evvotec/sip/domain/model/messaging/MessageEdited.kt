/*
 * A MessageUpdate for an edit that carries the edited message. The message is nullable and can be
 * replaced after construction.
 */
package net.evvotec.sip.domain.model.messaging

class MessageEdited(
    chatJid: String,
    stanzaId: String,
    version: Int,
    var message: Message?
) : MessageUpdate(chatJid, stanzaId, version)
