/*
 * Pairs a message's stanza id, version and subtype with an optional full MessageEntry. The nested
 * entry is compared through MessageEntry.equals, which looks only at its stanza id.
 */
package net.evvotec.sip.data.model.messaging.db

class MessageUpdateEntry(
    val stanzaId: String,
    val version: Int,
    val messageDbSubType: MessageDbSubType,
    val messageEntry: MessageEntry?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MessageUpdateEntry) return false

        if (stanzaId != other.stanzaId) return false
        if (version != other.version) return false
        if (messageDbSubType != other.messageDbSubType) return false
        if (messageEntry != other.messageEntry) return false

        return true
    }

    override fun hashCode(): Int {
        var result = stanzaId.hashCode()
        result = 31 * result + version
        result = 31 * result + messageDbSubType.hashCode()
        // Hashes the nested entry's stanzaId, which is the same value as MessageEntry.hashCode, so
        // this stays consistent with equals. A null entry adds 0.
        result = 31 * result + (messageEntry?.stanzaId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "MessageUpdateEntry(stanzaId=$stanzaId, version=$version, " +
            "messageDbSubType=$messageDbSubType, messageEntry=$messageEntry)"
    }
}
