/*
 * Represents one chat message as a MESSAGE entity: sender, body, an optional extension and reply
 * extension, and optional edit updates, raw Smack extension elements, reaction update and subtype.
 * The group-chat flag handed to XmppEntity is taken from chatSubType. There are two text forms:
 * getLogText, used through ILogger.IHiddenLog, replaces the body with a placeholder, while
 * toString prints it in full.
 */
package net.evvotec.sip.data.model.messaging.xmpp

import net.evvotec.sip.data.model.messaging.db.ChatSubType
import net.evvotec.sipdata.utils.log.ILogger
import org.jivesoftware.smack.packet.ExtensionElement

class MessageEntity(
    stanzaId: String,
    uid: String?,
    chatJid: String,
    time: Long,
    val chatSubType: ChatSubType,
    val isIncoming: Boolean,
    val participant: String,
    val body: String,
    val extension: IXmppMessageExtension?,
    val replyExtension: ReplyMessageExtension?,
    val updates: List<MessageUpdateEntity>? = null,
    val extensions: ArrayList<ExtensionElement>? = null,
    val reactionUpdate: IqReactionUpdateEntity? = null,
    val subType: MessageSubTypeEntity? = null
) : XmppEntity(time, stanzaId, uid, chatJid, chatSubType.isGroupChat), IHasExtensionEntity, ILogger.IHiddenLog {
    override val type: IXmppEntity.Type
        get() = IXmppEntity.Type.MESSAGE

    override fun getLogText(): String {
        return "[MessageEntity:${super.toString()}, isIncoming:${isIncoming}, participant:${participant}, body:[hidden]]"
    }

    /**
     * Prints the body verbatim, so output meant for logs should go through getLogText instead.
     */
    override fun toString(): String {
        return "[MessageEntity:${super.toString()}, isIncoming:${isIncoming}, participant:${participant}, body:${body}]"
    }

}
