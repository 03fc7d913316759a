/*
 * Records a chat subject change as an XMPP entity, taking the group-chat flag from the chat
 * subtype and reporting the SUBJECT_UPDATE type.
 */
package net.evvotec.sip.data.model.messaging.xmpp

import net.evvotec.sip.data.model.messaging.db.ChatSubType

class SubjectUpdateEntity(
    time: Long,
    stanzaId: String,
    uid: String?,
    chatJid: String,
    val oldSubject: String?,
    val newSubject: String?,
    val changedBy: String?,
    val chatSubType: ChatSubType,
    val isOutgoing: Boolean
) : XmppEntity(time, stanzaId, uid, chatJid, chatSubType.isGroupChat) {
    override val type: IXmppEntity.Type
        get() = IXmppEntity.Type.SUBJECT_UPDATE
}
