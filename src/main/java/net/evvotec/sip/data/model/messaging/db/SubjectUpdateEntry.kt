/*
 * Records a change to a chat's subject and description as a chat stanza, with its time, sender and
 * direction. Unlike MessageEntry, equality compares all nine fields, not only the stanza id, and
 * hashCode folds the same nine. toString prints time as a raw number rather than through
 * TimeUtils.
 */
package net.evvotec.sip.data.model.messaging.db

class SubjectUpdateEntry(
    override val time: Long,
    override val stanzaId: String,
    val uid: String?,
    override val chatJid: String,
    override val participantJid: String?,
    val subject: String?,
    val description: String?,
    override val chatSubType: ChatSubType,
    val isIncoming: Boolean
) : IDatabaseChatStanza {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SubjectUpdateEntry) return false

        // The fields are checked in a different order than hashCode folds them, but the set of
        // fields is the same, which keeps the two consistent.
        if (stanzaId != other.stanzaId) return false
        if (uid != other.uid) return false
        if (chatJid != other.chatJid) return false
        if (time != other.time) return false
        if (participantJid != other.participantJid) return false
        if (subject != other.subject) return false
        if (chatSubType != other.chatSubType) return false
        if (isIncoming != other.isIncoming) return false
        if (description != other.description) return false

        return true
    }

    override fun hashCode(): Int {
        var result = stanzaId.hashCode()
        // Each nullable field (uid, participantJid, subject, description) adds 0 when null.
        result = 31 * result + (uid?.hashCode() ?: 0)
        result = 31 * result + chatJid.hashCode()
        result = 31 * result + time.hashCode()
        result = 31 * result + (participantJid?.hashCode() ?: 0)
        result = 31 * result + (subject?.hashCode() ?: 0)
        result = 31 * result + chatSubType.hashCode()
        result = 31 * result + isIncoming.hashCode()
        result = 31 * result + (description?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "SubjectUpdateEntry(stanzaId=$stanzaId, uid=$uid, chatJid=$chatJid, time=$time, " +
            "participantJid=$participantJid, subject=$subject, chatSubType=$chatSubType, " +
            "isIncoming=$isIncoming, description=$description)"
    }
}
