/*
 * Describes one mention inside a message by a begin index, a length, the shown text and an
 * optional contact uid and JID; all five take part in equality and hashing.
 */
package net.evvotec.sip.data.model.messaging.db

class Mention(
    val begin: Int,
    val length: Int,
    val contactUid: String?,
    val contactJid: String?,
    val text: String
) {
    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is Mention) return false
        val mention = o
        if (contactUid != mention.contactUid) return false
        if (contactJid != mention.contactJid) return false
        if (text != mention.text) return false
        return if (begin != mention.begin) false else length == mention.length
    }

    /**
     * Adds begin and length as plain Ints after the string hashes. Two mentions that are identical
     * except for begin 2 versus 3 differ in hash by 31, because begin is multiplied by 31 once
     * more before length is added.
     */
    override fun hashCode(): Int {
        var result = if (contactUid != null) contactUid.hashCode() else 0
        result = 31 * result + if (contactJid != null) contactJid.hashCode() else 0
        result = 31 * result + text.hashCode()
        result = 31 * result + begin
        result = 31 * result + length
        return result
    }

    override fun toString(): String {
        return "Mention(" +
              "contactUid=" + contactUid +
              ", contactJid=" + contactJid +
              ", text=" + text +
              ", begin=" + begin +
              ", length=" + length +
              ")"
    }
}
