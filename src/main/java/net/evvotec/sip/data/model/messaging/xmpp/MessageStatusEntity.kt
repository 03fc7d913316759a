/*
 * Reports a status change for one message as a MESSAGE_STATUS entity, with a flag for incoming
 * status. The chatSubType argument only sets the group-chat flag and is not kept as a property.
 */
package net.evvotec.sip.data.model.messaging.xmpp

import net.evvotec.sip.data.model.messaging.db.ChatSubType

class MessageStatusEntity(
    stanzaId: String,
    uid: String?,
    chatJid: String,
    time: Long,
    chatSubType: ChatSubType,
    val isIncomingStatus: Boolean,
    val status: MessageStatus
) : XmppEntity(time, stanzaId, uid, chatJid, chatSubType.isGroupChat){

    override val type: IXmppEntity.Type
        get() = IXmppEntity.Type.MESSAGE_STATUS

    /**
     * Appends the status fields to XmppEntity's own toString output.
     */
    override fun toString(): String {
        return "[${super.toString()}, isIncomingStatus:${isIncomingStatus}, status:${status}]"
    }
}
