/*
 * Holds one chat message row keyed by its stanza id, plus a reactions list that callers fill after
 * construction. Ordering goes by time, while equality and hashing go only by stanza id, so two
 * entries with the same id but different content count as equal. getLogText hides the message body
 * and format for logging; toString prints them in full.
 */
package net.evvotec.sip.data.model.messaging.db

import net.evvotec.sipdata.utils.log.ILogger
import net.evvotec.sipdata.utils.time.TimeUtils

class MessageEntry(
    override val stanzaId: String,
    override val chatJid: String,
    override val time: Long,
    override val participantJid: String?,
    val uid: String?,
    val message: String?,
    override val chatSubType: ChatSubType,
    val isIncoming: Boolean,
    val messageDbSubType: MessageDbSubType,
    val attachment: MessageAttachmentObject?,
    val reply: MessageReplyObject?,
    val updateState: MessageDbUpdateState,
    val version: Int,
    val format: String?,
    val isSynced: Boolean,
    val isCompleted: Boolean
) : Comparable<MessageEntry>, IDatabaseChatStanza, ILogger.IHiddenLog {

    /**
     * Callers fill this after the entry is built. It is not part of equals or hashCode, so adding
     * reactions does not change how the entry is found in sets or maps.
     */
    val reactions = mutableListOf<ReactionEntry>()

    override fun getLogText(): String {
        return "MessageEntry(" +
            "stanzaId='$stanzaId', " +
            "chatJid='$chatJid', " +
            "time=${TimeUtils.formatDateTimePrinted(time)}, " +
            "participantJid=$participantJid, " +
            "uid=$uid, " +
            "message=[hidden], " +
            "chatSubType=$chatSubType, " +
            "isIncoming=$isIncoming, " +
            "messageDbSubType=$messageDbSubType, " +
            "attachment=$attachment, " +
            "reply=${reply?.getLogText()}, " +
            "format=[hidden], " +
            "isCompleted=${isCompleted}, " +
            "updateState=$updateState, " +
            "reactions=${reactions}, " +
            "version=$version)"
    }

    /**
     * Compares other.time against this.time, so the newest entry sorts first: an entry at time 200
     * comes before one at time 100. Entries with equal times compare as 0 even when their stanza
     * ids differ.
     */
    override fun compareTo(other: MessageEntry): Int {
        return other.time.compareTo(time)
    }

    /**
     * Also returns true for a plain String equal to stanzaId, so a message can be matched by id
     * alone. Any other type gives false.
     */
    override fun equals(other: Any?): Boolean {
        return when (other) {
            is MessageEntry -> other.stanzaId == stanzaId
            is String -> other == stanzaId
            else -> return false
        }
    }

    /**
     * Hashes only stanzaId, which agrees with equals for any two MessageEntry objects.
     */
    override fun hashCode(): Int {
        return stanzaId.hashCode()
    }

    /**
     * Unlike getLogText, this prints message and format unmasked and includes the reply's full
     * toString.
     */
    override fun toString(): String {
        return "MessageEntry(stanzaId='$stanzaId', chatJid='$chatJid', " +
            "time=${TimeUtils.formatDateTimePrinted(time)}, participantJid=$participantJid, uid=$uid, " +
            "message=$message, chatSubType=$chatSubType, isIncoming=$isIncoming, " +
            "messageDbSubType=$messageDbSubType, attachment=$attachment, reply=$reply, " +
            "format=$format, isCompleted=${isCompleted}, updateState=$updateState, " +
            "reactions=$reactions, version=$version)"
    }
}
