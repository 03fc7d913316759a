/*
 * Describes the message that a reply quotes: its ids, type, time, sender, body, optional
 * attachment and version. equals and hashCode cover all eight fields, so two quotes that differ
 * only in version are unequal. getLogText hides the body and leaves out time and version, while
 * toString prints every field.
 */
package net.evvotec.sip.data.model.messaging.db

import net.evvotec.sipdata.utils.log.ILogger

class MessageReplyObject(
    val id: String,
    val uid: String,
    val subType: MessageDbSubType,
    val time: Long,
    val from: String,
    val body: String,
    val attachmentObject: MessageAttachmentObject?,
    val version: Int
) : ILogger.IHiddenLog {
    override fun getLogText(): String {
        return "MessageReplyObject(id=$id, uid=$uid, subType=$subType, from=$from, " +
            "body=[hidden], " +
            "attachmentObject=$attachmentObject)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MessageReplyObject) return false

        if (id != other.id) return false
        if (uid != other.uid) return false
        if (subType != other.subType) return false
        if (time != other.time) return false
        if (from != other.from) return false
        if (body != other.body) return false
        if (attachmentObject != other.attachmentObject) return false
        if (version != other.version) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds the fields in the same order that equals checks them, multiplying by 31 at each
        // step. A null attachment adds 0.
        var result = id.hashCode()
        result = 31 * result + uid.hashCode()
        result = 31 * result + subType.hashCode()
        result = 31 * result + time.hashCode()
        result = 31 * result + from.hashCode()
        result = 31 * result + body.hashCode()
        result = 31 * result + (attachmentObject?.hashCode() ?: 0)
        result = 31 * result + version.hashCode()
        return result
    }

    override fun toString(): String {
        return "MessageReplyObject(id=$id, uid=$uid, subType=$subType, time=$time, " +
            "from=$from, body=$body, attachmentObject=$attachmentObject, " +
            "version=$version)"
    }
}
