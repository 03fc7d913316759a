package net.evvotec.sip.data.model.messaging.xmpp

import java.util.Collections
import java.util.WeakHashMap
import org.jivesoftware.smack.packet.Message

/**
 * The sub-type the code reads and writes as a message's subType. Smack's Message has no such
 * field, so a value set on a stanza is kept beside it for the stanza's lifetime; a stanza nobody
 * set one on takes it from its extensions (attachment, then SMS), else regular.
 */
@Suppress("EnumEntryName")
enum class StanzaSubType { regular, mms, attachment, sms, meeting }

private val subTypes: MutableMap<Message, StanzaSubType> = Collections.synchronizedMap(WeakHashMap())

var Message.subType: StanzaSubType?
    get() = subTypes[this] ?: when {
        hasExtension("ips:xmpp:chat:attachment") -> StanzaSubType.attachment
        hasExtension("ips:xmpp:chat:sms") -> StanzaSubType.sms
        else -> StanzaSubType.regular
    }
    set(value) {
        if (value == null) subTypes.remove(this) else subTypes[this] = value
    }
